/*
 * Base tree node with a parent link, cost, leaf lists, height and scratch fields that recursive
 * methods fill in, plus walks up the parent chain.
 */
package evbelia

class Rnode {
    protected RInt pn
    DLcost dc = new DLcost()
    def id

    def name //nazwa gatunku (dla lisci)
    
    def listalisci
    def listalisci_nu
    def h //wysokosci

    //nizej pseudopola do uzyczenia na potrzeby metod rekurencyjnych
    public def depth
    public def rg
    public def map
    public def original

    public def int_p, int_k  //poczatek i koniec przedzialu
    def minlab = 0

    int minlab(){ return minlab}
    RInt p(){ return pn}
    
    /**
     * Climbs from c through p() until null; returns c when this is c or one of its ancestors,
     * otherwise null.
     */
    Rnode isParentOf(Rnode c){
        while (c){
            if (c == this) return c
            c=c.p()
        }
        return null
    }

    Rnode getSpeciationAncestor(){
        if (!this.isDup()){return this}
        else {
            if (pn==null)     {return null}
            else {return pn.getSpeciationAncestor() }
        }
    }

} //koniec klasy Rnode
