package dynamic;

/**
 * Stand-in (stubs/) for Play services' object wrapper: what the map stand-in's delegates pass
 * around in place of a real object (an icon, a camera move, a marker's tag).
 */
public interface RemoteObject {
}
