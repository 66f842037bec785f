/*
 * Reads every entry of the inp directory, removes dots, colons and digits from each line, and
 * appends the results, one per input line, to gtreefam.txt.
 */
package dorvavel

def nazwa = "gtreefam.txt"
List list = []
def dir = new File("inp")
dir.eachFile() {
       file->  list << file
	}

def outfile = new File(nazwa)
// Empties the output first, since every later write appends with <<.
outfile.write("")

list.each { fin ->
	try {
		fin.eachLine { line ->
		// strip branch lengths: dots, colons and digits
		pom = line
		// For example, "(A:0.12,B:3.4);" ends up as "(A,B);" once all twelve replacements have
		// run.
		pom = (pom =~ "\\.").replaceAll("")
		pom = (pom =~ ":").replaceAll("")
		pom = (pom =~ "1").replaceAll("")
		pom = (pom =~ "2").replaceAll("")
		pom = (pom =~ "3").replaceAll("")
		pom = (pom =~ "4").replaceAll("")
		pom = (pom =~ "5").replaceAll("")
		pom = (pom =~ "6").replaceAll("")
		pom = (pom =~ "7").replaceAll("")
		pom = (pom =~ "8").replaceAll("")
		pom = (pom =~ "9").replaceAll("")
		pom = (pom =~ "0").replaceAll("")
		outfile << pom
		// eachLine drops line terminators, so each one is written back here.
		outfile << "\n"
		
      	}
	} catch (IOException ex) {
        // The failure is caught per file, so the remaining files are still processed.
        println("Unable to open file.")
	println(fin)
    	}

}
