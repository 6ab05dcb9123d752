package paths;

import android.graphics.Path;

/**
 * Represents a segment of a path.
 */
public class PathSegment {
    /**
     * Fields are public and mutable. The constructor and getPath keep and return the same Path
     * reference, so changes made by a caller are visible here.
     */
    public Path path;
    /**
     * Nothing here requires startIndex to be at most endIndex, or path and label to be non-null.
     */
    public int startIndex;
    public int endIndex;
    public boolean closed;
    public String label;

    /**
     * Constructs a new PathSegment with the specified parameters.
     *
     * @param path The path of this segment.
     * @param startIndex The start index of this segment.
     * @param endIndex The end index of this segment.
     * @param closed Indicates whether this segment is a closed path or not.
     * @param label The label of this segment.
     */
    public PathSegment(Path path, int startIndex, int endIndex, boolean closed, String label) {
        this.path = path;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.closed = closed;
        this.label = label;
    }

    /**
     * Returns the end index of this segment.
     *
     * @return The end index.
     */
    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Returns the start index of this segment.
     *
     * @return The start index.
     */
    public int getStartIndex() {
        return startIndex;
    }

    /**
     * Returns the path of this segment.
     *
     * @return The path.
     */
    public Path getPath() {
        return path;
    }

    /**
     * Returns the label of this segment.
     *
     * @return The label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Returns whether this segment is a closed path or not.
     *
     * @return {@code true} if this segment is closed, {@code false} otherwise.
     */
    public boolean isClosed() {
        return closed;
    }
}
