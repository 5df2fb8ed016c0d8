// Stand-in for androidx.room:room-rxjava2's androidx.room.EmptyResultSetException (not served at
// the room-runtime version in the pom): thrown when a Single query finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
