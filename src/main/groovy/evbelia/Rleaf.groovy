/*
 * Leaf of a tree, keyed by a species id. Most recursive operations here are stubs returning null
 * or 0, so walks over the tree stop at leaves. setLcaMapping stores in map the node from
 * Tools.lcamapnode, and setIntervals then uses that map as both interval ends. TICforEC either
 * puts a zero-length leaf into the cover or passes a shorter length up to its parent.
 */
package evbelia

class Rleaf extends Rnode{
  public String speciesid
  public def DCcost
  public def min_len
  public def sigma //pola przebiegow leadingNode, gdy lisc jest mapowaniem
  public def leading_n
  public def leadfree
  public def dot_id //nazwa wezla w pliku dot
  

  /**
   * All whitespace is removed, so "Homo sapiens" becomes "Homosapiens" and getLeaf compares
   * against that compact form.
   */
  Rleaf(String spec){
      speciesid= spec.replaceAll(/\s+/, '')
  }

  /**
   * The copy gets only the species id; parent, map, costs and lists start empty.
   */
  Rleaf tcopy(){
      def l
      l=new Rleaf(speciesid)
      return l
  }
  
  def countDupEpisodes(){ return 0}
  def findID(zm){ return null}  //1 argument
  def leadingNodeIni(){
      sigma=0
      leading_n=[]
      leadfree=[]
      return null
  }
  def leadingNode(){return null}
  def leadingNodeTIC(){return null}
  
  def setLcaMapping(st){  //1 argument                      
      def tools=new Tools()
      this.map=tools.lcamapnode(this,st)
      return this.map
  }
  def setMappingLinearMe(){return null}  //0 argument
  /**
   * The interval collapses to one point, the LCA mapping, so setLcaMapping must run first; a and
   * model are unused.
   */
  def setIntervals(a,model){
      this.int_p = map
      this.int_k = map
      return map
  }  //2 argument
  def setIntervalsMinLen(a){return null}  //1 argument
  def getRulesFromG(a){ return null}  //1arg

  def printfToDot(a,b,c){return null} //3arg
  def printfToDotIntervals(outfile) {return null} //1arg

  def linearMeIni(){ 
      min_len =Commons.MAXMINLENGTH
      return min_len
  }
  def linearMeFirst(){return null}  //arg 0
  def linearMeSecond(){return null}  //arg 0

  def wypiszsie(){
        return this.print(speciesid)
  }

  def writeToString(){return speciesid}

  /**
   * A covered leaf is labelled with licz+1, so licz=3 gives "X mark=4"; the caller's own counter
   * is not changed.
   */
  def writeToStringCover(cover,licz){ //cover - zbior wierzcholkow wchodzacych w sklad pokrycia
    def kon=''
    if (cover.contains(this)) {licz++; kon=' mark='+licz }
    return speciesid+kon
  }

  Rleaf getLeaf(String s){
    if (speciesid==s) return this
    else return null}


  /**
   * Sets the parent to zm and the depth to zm2, returning the depth.
   */
  def dodajparentow(zm,zm2){
    this.pn=zm
    this.depth=zm2
    return zm2
  }

  def zbadajliscie(){
      this.listalisci = []
      listalisci<<speciesid
      this.name=speciesid

      return speciesid
  }

  def zbadajliscie_nu(){
      this.listalisci_nu = []
      listalisci_nu<<speciesid
      return speciesid
  }

  DLcost subtreecost(){
      return dc
  }  //subtree DLcost

  int getdupcost(Rtree S){return 0}
  int getlosscost(SpeciesTree S){return 0}

  def nni(Rnode r, int unni){return null}
  def allnni(a,b,c){return null}  // 3 argumenty

  int leaf(){return 1}
     
  def posortuj(){return null}
  
  /**
   * True only when both leaf lists hold exactly one element and it is the same.
   */
  boolean comparewithnode(node){

     
     def odp=false

     def ll,b1,b2
     ll=listalisci-node.listalisci

     //liscie zgodne, gdy obie listy maja jeden, ten sam element
     if ((listalisci[0]==node.listalisci[0])&&(listalisci.size()==1)&&(node.listalisci.size()==1)) { odp=true}

     return odp

  }

  def dodaj_wysokosci(zm){
     h=zm
     return zm
  }
  def isLeaf(){return true}
  def findDupSubtrees(a,b,c){return new Rleaf('kon')}  //3arg

  def findAllChildren(){ return ([]<<this) }

  /**
   * With min_len 3 and parent min_len 5, the parent drops to 2; a parent already at 2 or below
   * stays.
   */
  def TICforEC(cover){
      if (min_len==0) {cover<<this} //lisc o zerowej dlugosci trafia do pokrycia
      else {if ( (pn!=null)&&( (min_len-1)< pn.min_len))
                pn.min_len= min_len-1 //w przeciwnym razie przekazujemy dlugosc do rodzica
      }
      return cover
  }

} //koniec klasy Rleaf
