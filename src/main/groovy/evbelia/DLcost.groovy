/*
 * Holds a duplication count and a loss count, returned by totalcost.
 */
package evbelia

class DLcost {
	public int dup
	public int loss
}
