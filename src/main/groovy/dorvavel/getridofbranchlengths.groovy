/*
 * Rewrites the tree files g1_phyml_tree.txt to g50_phyml_tree.txt into files ff1 to ff50, removing
 * every digit, dot and colon except those in the tip names t1 to t100. Each line goes through
 * three passes of regex replacements held in pom. First, tip names are swapped for three-letter
 * placeholders; next, the numeric characters are deleted; last, the placeholders are swapped back.
 * Every pattern is a plain substring match, so the order within each pass matters: longer names
 * must be masked before their own prefixes. A file that cannot be read is reported and skipped.
 */
package dorvavel

// script that will go through each tree file
// and strip the branch lengths, keeping the t# tip names (e.g. t1, t2)

def infile = "f50_phyml_tree.txt"  //name of file that the tree is read in
def outfile=null
// Holds the line being rewritten; each replacement step reassigns it with the result of the
// previous one, so later steps see every earlier change.
def pom
def treefile=null
def counter=0 // counted from 0 to 50


// have to change this to however many trees you have
while (counter <50){
	// Incrementing before the names are built makes the files run g1 to g50 and ff1 to ff50 rather
	// than starting from zero, and tree files numbered above 50 are never read.
	counter++
	infile = "g" + counter + "_phyml_tree.txt"
	treefile= new File(infile)
	// The ff output files get no extension, and name is assigned without def, so it lives in the
	// script binding.
	name = "ff" + counter
	outfile=new File(name)
	// Writing an empty string creates or truncates ff<n>, so output left from an earlier run is
	// discarded before the lines are appended below.
	outfile.write("")

	try {
		// eachLine hands each line to the closure without its line terminator, and each line is
		// processed independently of the others.
		treefile.eachLine{line ->
			pom=line
			// swap tip names for digit-free tokens so they survive the stripping below
			pom=(pom=~ "t11"      ).replaceAll("aaq")
			// Each =~ compiles the quoted text as a regex, and replaceAll substitutes every
			// occurrence; these patterns hold only letters and digits, so they match literally
			// anywhere in the line, including inside longer names or any other text that happens
			// to contain them.
			pom=(pom=~ "t12"      ).replaceAll("aaw")
			pom=(pom=~ "t13"      ).replaceAll("aae")
			pom=(pom=~ "t14"      ).replaceAll("aar")
			pom=(pom=~ "t15"      ).replaceAll("aat")
			pom=(pom=~ "t16"      ).replaceAll("aay")
			pom=(pom=~ "t17"      ).replaceAll("aau")
			pom=(pom=~ "t18"      ).replaceAll("aai")
			pom=(pom=~ "t19"      ).replaceAll("aao")
			// t100 is masked before t10 because otherwise "t100" would become "aaa0", lose its 0
			// in the stripping pass, and be restored as "t10".
			pom=(pom=~ "t100"      ).replaceAll("aap")
			pom=(pom=~ "t10"      ).replaceAll("aaa")
			pom=(pom=~ "t20"      ).replaceAll("aas")
			pom=(pom=~ "t21"      ).replaceAll("aad")
			pom=(pom=~ "t22"      ).replaceAll("aaf")
			pom=(pom=~ "t23"      ).replaceAll("aag")
			pom=(pom=~ "t24"      ).replaceAll("aah")
			pom=(pom=~ "t25"      ).replaceAll("aaj")
			pom=(pom=~ "t26"      ).replaceAll("aak")
			pom=(pom=~ "t27"      ).replaceAll("aal")
			pom=(pom=~ "t28"      ).replaceAll("aaz")
			pom=(pom=~ "t29"      ).replaceAll("aax")
			pom=(pom=~ "t30"      ).replaceAll("aac")
			pom=(pom=~ "t31"      ).replaceAll("aav")
			pom=(pom=~ "t32"      ).replaceAll("aab")
			pom=(pom=~ "t33"      ).replaceAll("aan")
			pom=(pom=~ "t34"      ).replaceAll("aam")
			pom=(pom=~ "t35"      ).replaceAll("aqq")
			pom=(pom=~ "t36"      ).replaceAll("aqw")
			pom=(pom=~ "t37"      ).replaceAll("aqe")
			pom=(pom=~ "t38"      ).replaceAll("aqr")
			pom=(pom=~ "t39"      ).replaceAll("aqt")
			pom=(pom=~ "t40"      ).replaceAll("aqy")
			pom=(pom=~ "t41"      ).replaceAll("aqu")
			pom=(pom=~ "t42"      ).replaceAll("aqi")
			pom=(pom=~ "t43"      ).replaceAll("aqo")
			pom=(pom=~ "t44"      ).replaceAll("aqp")
			pom=(pom=~ "t45"      ).replaceAll("aqa")
			pom=(pom=~ "t46"      ).replaceAll("aqs")
			pom=(pom=~ "t47"      ).replaceAll("aqd")
			pom=(pom=~ "t48"      ).replaceAll("aqf")
			pom=(pom=~ "t49"      ).replaceAll("aqg")
			pom=(pom=~ "t50"      ).replaceAll("aqh")
			pom=(pom=~ "t51"      ).replaceAll("aqj")
			pom=(pom=~ "t52"      ).replaceAll("aqk")
			pom=(pom=~ "t53"      ).replaceAll("aql")
			pom=(pom=~ "t54"      ).replaceAll("aqz")
			pom=(pom=~ "t55"      ).replaceAll("aqx")
			pom=(pom=~ "t56"      ).replaceAll("aqc")
			pom=(pom=~ "t57"      ).replaceAll("aqv")
			pom=(pom=~ "t58"      ).replaceAll("aqb")
			pom=(pom=~ "t59"      ).replaceAll("aqn")
			pom=(pom=~ "t60"      ).replaceAll("aqm")
			pom=(pom=~ "t61"      ).replaceAll("awq")
			pom=(pom=~ "t62"      ).replaceAll("aww")
			pom=(pom=~ "t63"      ).replaceAll("awe")
			pom=(pom=~ "t64"      ).replaceAll("awr")
			pom=(pom=~ "t65"      ).replaceAll("awt")
			pom=(pom=~ "t66"      ).replaceAll("awy")
			pom=(pom=~ "t67"      ).replaceAll("awu")
			pom=(pom=~ "t68"      ).replaceAll("awi")
			pom=(pom=~ "t69"      ).replaceAll("awo")
			pom=(pom=~ "t70"      ).replaceAll("awp")
			pom=(pom=~ "t71"      ).replaceAll("awa")
			pom=(pom=~ "t72"      ).replaceAll("aws")
			pom=(pom=~ "t73"      ).replaceAll("awd")
			pom=(pom=~ "t74"      ).replaceAll("awf")
			pom=(pom=~ "t75"      ).replaceAll("awg")
			pom=(pom=~ "t76"      ).replaceAll("awh")
			pom=(pom=~ "t77"      ).replaceAll("awj")
			pom=(pom=~ "t78"      ).replaceAll("awk")
			pom=(pom=~ "t79"      ).replaceAll("awl")
			pom=(pom=~ "t80"      ).replaceAll("awz")
			pom=(pom=~ "t81"      ).replaceAll("awx")
			pom=(pom=~ "t82"      ).replaceAll("awc")
			pom=(pom=~ "t83"      ).replaceAll("awv")
			pom=(pom=~ "t84"      ).replaceAll("awb")
			pom=(pom=~ "t85"      ).replaceAll("awn")
			pom=(pom=~ "t86"      ).replaceAll("awm")
			pom=(pom=~ "t87"      ).replaceAll("aeq")
			pom=(pom=~ "t88"      ).replaceAll("aew")
			pom=(pom=~ "t89"      ).replaceAll("aee")
			pom=(pom=~ "t90"      ).replaceAll("aer")
			pom=(pom=~ "t91"      ).replaceAll("aet")
			pom=(pom=~ "t92"      ).replaceAll("aey")
			pom=(pom=~ "t93"      ).replaceAll("aeu")
			pom=(pom=~ "t94"      ).replaceAll("aei")
			pom=(pom=~ "t95"      ).replaceAll("aeo")
			pom=(pom=~ "t96"      ).replaceAll("aep")
			pom=(pom=~ "t97"      ).replaceAll("aea")
			pom=(pom=~ "t98"      ).replaceAll("aes")
			pom=(pom=~ "t99"      ).replaceAll("aed")
			// Single-digit names come last. If t1 were masked first, "t12" would become "aef2",
			// the 2 would be stripped, and the name would come back as "t1". Placeholders contain
			// no digits, dots or colons, so the stripping pass leaves them intact.
			pom=(pom=~ "t1"      ).replaceAll("aef")
			pom=(pom=~ "t2"      ).replaceAll("aeg")
			pom=(pom=~ "t3"      ).replaceAll("aeh")
			pom=(pom=~ "t4"      ).replaceAll("aej")
			pom=(pom=~ "t5"      ).replaceAll("aek")
			pom=(pom=~ "t6"      ).replaceAll("ael")
			pom=(pom=~ "t7"      ).replaceAll("aez")
			pom=(pom=~ "t8"      ).replaceAll("aex")
			pom=(pom=~ "t9"      ).replaceAll("aec")

			// strip the branch lengths
			pom=(pom=~ "\\." ).replaceAll("")
			// Together with the escaped dot above (an unescaped "." would match every character),
			// these lines remove colons and every digit from 0 to 9. Any other character of a
			// branch length, such as a minus sign or an exponent letter, stays in the output.
			pom=(pom=~ ":"      ).replaceAll("")
			pom=(pom=~ "1"      ).replaceAll("")
			pom=(pom=~ "2"      ).replaceAll("")
			pom=(pom=~ "3"      ).replaceAll("")
			pom=(pom=~ "4"      ).replaceAll("")
			pom=(pom=~ "5"      ).replaceAll("")
			pom=(pom=~ "6"      ).replaceAll("")
			pom=(pom=~ "7"      ).replaceAll("")
			pom=(pom=~ "8"      ).replaceAll("")
			pom=(pom=~ "9"      ).replaceAll("")
			pom=(pom=~ "0"      ).replaceAll("")

			// put the tip names back
			pom=(pom=~ "aaq"      ).replaceAll("t11")
			// Worked line: "(t1:0.05,t12:0.3);" is masked to "(aef:0.05,aaw:0.3);", stripped to
			// "(aef,aaw);" and restored here to "(t1,t12);". Any text in the input that already
			// contained a placeholder string is turned into a tip name as well.
			pom=(pom=~ "aaw"      ).replaceAll("t12")
			pom=(pom=~ "aae"      ).replaceAll("t13")
			pom=(pom=~ "aar"      ).replaceAll("t14")
			pom=(pom=~ "aat"      ).replaceAll("t15")
			pom=(pom=~ "aay"      ).replaceAll("t16")
			pom=(pom=~ "aau"      ).replaceAll("t17")
			pom=(pom=~ "aai"      ).replaceAll("t18")
			pom=(pom=~ "aao"      ).replaceAll("t19")
			pom=(pom=~ "aap"      ).replaceAll("t100")
			pom=(pom=~ "aaa"      ).replaceAll("t10")
			pom=(pom=~ "aas"      ).replaceAll("t20")
			pom=(pom=~ "aad"      ).replaceAll("t21")
			pom=(pom=~ "aaf"      ).replaceAll("t22")
			pom=(pom=~ "aag"      ).replaceAll("t23")
			pom=(pom=~ "aah"      ).replaceAll("t24")
			pom=(pom=~ "aaj"      ).replaceAll("t25")
			pom=(pom=~ "aak"      ).replaceAll("t26")
			pom=(pom=~ "aal"      ).replaceAll("t27")
			pom=(pom=~ "aaz"      ).replaceAll("t28")
			pom=(pom=~ "aax"      ).replaceAll("t29")
			pom=(pom=~ "aac"      ).replaceAll("t30")
			pom=(pom=~ "aav"      ).replaceAll("t31")
			pom=(pom=~ "aab"      ).replaceAll("t32")
			pom=(pom=~ "aan"      ).replaceAll("t33")
			pom=(pom=~ "aam"      ).replaceAll("t34")
			pom=(pom=~ "aqq"      ).replaceAll("t35")
			pom=(pom=~ "aqw"      ).replaceAll("t36")
			pom=(pom=~ "aqe"      ).replaceAll("t37")
			pom=(pom=~ "aqr"      ).replaceAll("t38")
			pom=(pom=~ "aqt"      ).replaceAll("t39")
			pom=(pom=~ "aqy"      ).replaceAll("t40")
			pom=(pom=~ "aqu"      ).replaceAll("t41")
			pom=(pom=~ "aqi"      ).replaceAll("t42")
			pom=(pom=~ "aqo"      ).replaceAll("t43")
			pom=(pom=~ "aqp"      ).replaceAll("t44")
			pom=(pom=~ "aqa"      ).replaceAll("t45")
			pom=(pom=~ "aqs"      ).replaceAll("t46")
			pom=(pom=~ "aqd"      ).replaceAll("t47")
			pom=(pom=~ "aqf"      ).replaceAll("t48")
			pom=(pom=~ "aqg"      ).replaceAll("t49")
			pom=(pom=~ "aqh"      ).replaceAll("t50")
			pom=(pom=~ "aqj"      ).replaceAll("t51")
			pom=(pom=~ "aqk"      ).replaceAll("t52")
			pom=(pom=~ "aql"      ).replaceAll("t53")
			pom=(pom=~ "aqz"      ).replaceAll("t54")
			pom=(pom=~ "aqx"      ).replaceAll("t55")
			pom=(pom=~ "aqc"      ).replaceAll("t56")
			pom=(pom=~ "aqv"      ).replaceAll("t57")
			pom=(pom=~ "aqb"      ).replaceAll("t58")
			pom=(pom=~ "aqn"      ).replaceAll("t59")
			pom=(pom=~ "aqm"      ).replaceAll("t60")
			pom=(pom=~ "awq"      ).replaceAll("t61")
			pom=(pom=~ "aww"      ).replaceAll("t62")
			pom=(pom=~ "awe"      ).replaceAll("t63")
			pom=(pom=~ "awr"      ).replaceAll("t64")
			pom=(pom=~ "awt"      ).replaceAll("t65")
			pom=(pom=~ "awy"      ).replaceAll("t66")
			pom=(pom=~ "awu"      ).replaceAll("t67")
			pom=(pom=~ "awi"      ).replaceAll("t68")
			pom=(pom=~ "awo"      ).replaceAll("t69")
			pom=(pom=~ "awp"      ).replaceAll("t70")
			pom=(pom=~ "awa"      ).replaceAll("t71")
			pom=(pom=~ "aws"      ).replaceAll("t72")
			pom=(pom=~ "awd"      ).replaceAll("t73")
			pom=(pom=~ "awf"      ).replaceAll("t74")
			pom=(pom=~ "awg"      ).replaceAll("t75")
			pom=(pom=~ "awh"      ).replaceAll("t76")
			pom=(pom=~ "awj"      ).replaceAll("t77")
			pom=(pom=~ "awk"      ).replaceAll("t78")
			pom=(pom=~ "awl"      ).replaceAll("t79")
			pom=(pom=~ "awz"      ).replaceAll("t80")
			pom=(pom=~ "awx"      ).replaceAll("t81")
			pom=(pom=~ "awc"      ).replaceAll("t82")
			pom=(pom=~ "awv"      ).replaceAll("t83")
			pom=(pom=~ "awb"      ).replaceAll("t84")
			pom=(pom=~ "awn"      ).replaceAll("t85")
			pom=(pom=~ "awm"      ).replaceAll("t86")
			pom=(pom=~ "aeq"      ).replaceAll("t87")
			pom=(pom=~ "aew"      ).replaceAll("t88")
			pom=(pom=~ "aee"      ).replaceAll("t89")
			pom=(pom=~ "aer"      ).replaceAll("t90")
			pom=(pom=~ "aet"      ).replaceAll("t91")
			pom=(pom=~ "aey"      ).replaceAll("t92")
			pom=(pom=~ "aeu"      ).replaceAll("t93")
			pom=(pom=~ "aei"      ).replaceAll("t94")
			pom=(pom=~ "aeo"      ).replaceAll("t95")
			pom=(pom=~ "aep"      ).replaceAll("t96")
			pom=(pom=~ "aea"      ).replaceAll("t97")
			pom=(pom=~ "aes"      ).replaceAll("t98")
			pom=(pom=~ "aed"      ).replaceAll("t99")
			pom=(pom=~ "aef"      ).replaceAll("t1")
			pom=(pom=~ "aeg"      ).replaceAll("t2")
			pom=(pom=~ "aeh"      ).replaceAll("t3")
			pom=(pom=~ "aej"      ).replaceAll("t4")
			pom=(pom=~ "aek"      ).replaceAll("t5")
			pom=(pom=~ "ael"      ).replaceAll("t6")
			pom=(pom=~ "aez"      ).replaceAll("t7")
			pom=(pom=~ "aex"      ).replaceAll("t8")
			pom=(pom=~ "aec"      ).replaceAll("t9")


			// << appends pom to ff<n> without a line separator, so a tree spread over several
			// input lines comes out as one line.
			outfile << pom
		}
	}
	catch(IOException ex) {
		// File.eachLine reports a missing or unreadable tree file as an IOException; the message
		// and file name are printed and the loop moves on to the next counter. That leaves ff<n>
		// empty, or holding only the lines written before the failure.
		println("Unable to open file.")
		println(infile)
	}
}
