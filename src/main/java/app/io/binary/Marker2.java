package app.io.binary;

/** Marker interface for byte writers. */
public interface Marker2{

}
