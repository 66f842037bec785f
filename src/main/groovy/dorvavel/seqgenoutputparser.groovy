/*
 * Splits each line of sgout into z column chunks, writing for each chunk a file f<n> with every
 * kept line's first nine characters and its slice. It then writes a file g<n> that puts the
 * kept-line count and chunk width before those lines. Lines are dropped at random only when p is
 * nonzero.
 */
package dorvavel

def infile = "sgout"
def z=50
def p=0
def l=5000
def counter = 1
def outfile = null
def name = null
def b = null
def e = null
Integer bb = null
Integer ee = null

def randrange = 2

// nextInt(randrange) is 0 with chance 1/randrange, so p=50 drops about half the lines and p=25
// about a quarter.
if(p==50) {
    randrange = 2
}

else if(p==25) {
    randrange = 4
}

Random randomNum = new Random()

def sgfile = new File(infile)

def ile = null
def dl = null

while(counter <= z) {
    name = "f"+counter
    outfile = new File(name)
    // Empties any earlier contents, since the writes below only append.
    outfile.write("")
    
    ile=0
    dl = l/z
    dl = dl.toInteger()
    
    try {
      sgfile.eachLine {line ->

          result = randomNum.nextInt(randrange)
          
          println(result)
          
          // keep the line's label and this chunk's slice of the sequence unless randomly dropped
          if(result != 0 || p==0) {
              ile=ile.next()

              bb=0
              ee=9
           
              outfile << line.substring(bb, ee)
              outfile << "\n"
              // With l=5000 and z=50, chunk 1 covers columns 10 to 110 and chunk 2 covers 110 to
              // 210, each 100 wide like dl.
              b = 10+(((counter-1)*l)/z)
              e = 10+(((counter+0)*l)/z)
              bb = b.toInteger()
              ee = e.toInteger()
              outfile << line.substring(bb, ee)
              outfile << "\n"
              }
          println(line)
      }
    } catch (IOException ex) {
      println("Unable to open sg file.")
    }

    name = "g"+counter
    outout = new File(name)
    outout.write("")
    // The body is then copied back from the f<n> file just written.
    outout << " "+ile+" "+dl+"\n"
    outfile.eachLine{line->outout << line; outout << "\n"}
    counter=counter.next()
}
