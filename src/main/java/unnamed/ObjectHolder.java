/*
 * Seven public mutable untyped slots; readers must cast to whatever type was stored.
 */
package unnamed;

public final class ObjectHolder {
	public Object first;
	public Object second;
	public Object third;
	public Object fourth;
	public Object fifth;
	public Object sixth;
	public Object seventh;
}
