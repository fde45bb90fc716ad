/*
 * Holds a dot's position, radius and color as plain public fields.
 */
package app.marker;

public class DotMarker {
    public float x;
    public float y;
    public float radius;
    public int color;
}
