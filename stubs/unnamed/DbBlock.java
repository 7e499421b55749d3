// Stand-in for Room's transaction block (androidx.room is not served): the work run against the database.
package unnamed;

public interface DbBlock {
    Object run(Object database);
}
