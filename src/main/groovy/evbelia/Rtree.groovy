/*
 * Builds a binary tree of Rnode objects from a parenthesised string such as (x,(y,z)) and runs
 * tree-wide operations by delegating to the root node. Parsing is recursive descent over one
 * shared cursor, licznikparsowania, which getTok advances and parsujdrzewo resets. Because of that
 * shared cursor, only one parse may run on an instance at a time.
 */
package evbelia

class Rtree {
		public def rootn
		
		def licznikparsowania
		
		/**
		 * Any nonzero value makes parseNode order each pair of children by minlab; 0 keeps every
		 * pair in swapped order.
		 */
		def rsort=1
		
		// numer drzewa w komunikacie o bledzie parsowania; -1 gdy brak numeru
		def num=-1
		
		// przesuwa licznikparsowania za kolejny token i zwraca caly napis
		String getTok(String s)
		{
			while (Character.isWhitespace(s.charAt(licznikparsowania)))
				licznikparsowania++
			
			if (Character.isLetterOrDigit(s.charAt(licznikparsowania)) || s[licznikparsowania]=='_') {
				while (licznikparsowania < s.length() && (Character.isLetterOrDigit(s.charAt(licznikparsowania)) || s[licznikparsowania]=='_' ||
                    s[licznikparsowania]=='.' || s[licznikparsowania]=='-'))
					licznikparsowania++
				return(s)
			}
			if (s[licznikparsowania]=='(' || s[licznikparsowania]==')' ||
				s[licznikparsowania]==',' || s[licznikparsowania]==':')
			{
				licznikparsowania++
				return(s)
			}
			if (num>=0) {
				println("Tree nr "+num+". ")
			}
			println("Parse error. Expected LABEL, '(', ')' or ','. "+
					"Found: '"+s[licznikparsowania]+"'. Current string: "+s.substring(licznikparsowania)) 
			return ("")
		}
		
		Rtree(String s) {		//konstruktor		
			def zm
			// Whitespace is stripped first, so labels cannot contain spaces.
			zm=s.replaceAll(/\s+/,"")
			rootn=parsujdrzewo(zm)
			rootn.dodajparentow(null,0)
			rootn.zbadajliscie()
			rootn.zbadajliscie_nu()
		}
		
		Rtree() {
			//	pusty konstruktor, tworzy tylko oiekt pusty
		}
		
		Rnode parsujdrzewo(String s) {
			licznikparsowania=0
			return(parseNode(s))
		}
		
		Rnode parseNode(String s) {
			def str, zm
			def cur
			
			cur=licznikparsowania
			str=getTok(s)
			// The character at the saved start decides the case. A '(' means an inner node: first
			// child, ',', second child, ')'. Anything else is a leaf spanning the characters that
			// getTok consumed.
			if(s[cur]=='(') {
				Rnode a,b
				a=parseNode(str)
				str=getTok(str)
				b=parseNode(str)
				str=getTok(str)
				Rnode r=null
				// The child with the larger minlab goes first, and a goes first on a tie. id holds
				// the string offset of the '('.
				if(rsort && (a.minlab()>=b.minlab())) {
					r=new RInt(a,b)
					r.id=cur
					return(r)
				}
				else {
						r = new RInt(b, a)
						r.id = cur
						return (r)
				}
			}
			zm=s.substring(cur, licznikparsowania)
			return new Rleaf(zm)
		}

        def wypiszsie() {
		rootn.wypiszsie()
		println("")
		}
		
		def writeToString() {
			return rootn.writeToString()
		}
		
		Rleaf getLeaf(String s) {
			return rootn.getLeaf(s)
		}
		
		def dodajparentow() {
			return rootn.dodajparentow(null,0)
		} 
		
		Rnode lca(Rnode a, Rnode b) {
			// The code checks b against a first, then climbs from a via p() until isParentOf(b)
			// holds. It returns null if the climb ends.
			if(b.isParentOf(a)) return(b)
			
			while(a) {
				if(a.isParentOf(b)) return(a)
				a=a.p()
			}
			return(null)
		}
		
		Rnode masslca( lista) {
			def pom=0
			Rnode zm=null
			// The first element seeds the fold, so one element returns itself and an empty list
			// returns null.
			lista.each() {
                if(pom==0) {
                    zm=it
				pom++
                }
                else {
                    zm=lca(zm,it)
                }
			}
			return(zm)
		}
		
		int distance(Rnode greaternode, Rnode rn2) {
			def odp=0
			def warunek=true
			def zm
			zm=rn2
			while(warunek) {
				// Both rn2 equal to greaternode and rn2.p() equal to greaternode give 0.
				if(greaternode==zm || greaternode==zm.p()) warunek=false
				else {
					zm=zm.p()
					odp++
				}
			}
			return(odp)
		}
		
		def nni() {
			int unni=0
			// unni is an int passed by value, so changes made inside the node are not seen here.
			return(rootn.nni(rootn, unni))
		}
		
		Rtree tcopy() {
			def pom=new Rtree()
			pom.rootn=rootn.tcopy()
			pom.rootn.dodajparentow(null,0)
			pom.rootn.zbadajliscie()
			return(pom)
		}
		
		def allnni(){
			def lista=[]
			lista=rootn.allnni(rootn, lista, this)
			return(lista)
		}
		
		def posortuj() {
			rootn.posortuj()
			rootn.dodajparentow(null,0)
			return(rootn.zbadajliscie())
		}
		
		def dodaj_wysokosci() {
			return(rootn.dodaj_wysokosci(0))
		}
	}
