/*
 * Removes duplicate trees from a list by comparing their root nodes, and checks whether a
 * bracket-notation string describes a binary tree. getuniquetrees calls istreeonlist, which calls
 * aretreesthesame, which passes the two roots to arenodesthesame and so to the node's own
 * comparewithnode.
 */
package evbelia

/**
 * Zbiór metod do nieskomplikowanych obliczeń.
 */
class ParsingTools {

    public MAXDUPLOSSCOST = 1000_000

    def getuniquetrees (lista){
        def ll = []
        // Null entries are skipped, and posortuj runs on every other tree before it is compared.
        // The first of any equal trees is kept, in input order.
        lista.each { tree ->
            if(tree!=null){
                tree.posortuj()
                if(!istreeonlist(tree,ll)){
                    ll << tree
                }
            }
        }
        return ll
    }


    boolean istreeonlist (tree,list) {
        def odp = false

        list.each { t ->
            if(aretreesthesame(tree,t)) {
                odp= true
                // This return only ends the current closure call, so the scan goes on, but odp
                // stays true.
                return
            }
        }
        return odp
    }


    boolean aretreesthesame (tree1,tree2) {
        def odp = false
        if(arenodesthesame(tree1.rootn,tree2.rootn) ) {
            odp = true
        }
        return odp
    }



    boolean arenodesthesame (node1, node2){
        def odp = false
        if(node1.comparewithnode(node2)) {
            odp = true

        }
        return odp
    }



    /**
     * Checks a tree in bracket format: every bracketed group has to hold
     * exactly two comma-separated children and all brackets have to be closed.
     * A blank string is no tree.
     *
     * @param zm tree in bracket format
     * @return true if the tree is binary
     */
    def isBinaryTree (zm){
        // The depth starts at -1 so that the first bracket gives index 0. Each list entry counts
        // the children at one depth, starting at 1 and adding one per comma. For example, "(a,b)"
        // gives [1], then [2] at the comma, and passes at ")".
        def poziom =-1
        def lista = []
        def odp = zm.trim() != ""
        zm.each{ znak ->
            if(znak == '(' )  {
                poziom++
                lista << 1
            }
            if (znak == ',' ) {
                lista[poziom]=lista[poziom].next()
                if (lista[poziom] > 2){
                    println("This is not a binary tree 1.")
                    odp =  false
                }
            }
            if (znak == ')' ){
                if(lista!=[]) {
                    if(lista[poziom]!=2 ){
                        println("This is not a binary tree 2.")
                        odp = false
                    }
                    lista.remove(lista.size()-1)
                }else {
                    println("This is not a binary tree 3.")
                    odp = false
                }
                poziom = poziom.previous()
            }
        }
        // Brackets left open leave entries in the list.
        if(lista!=[] ){
            println("This is not a binary tree 4.")
            odp = false
        }
        return odp
    }
}
