/**
 * A box on screen: the collision box of a frame as TransformSprite.computeBounds fills it.
 */
public class Bounds {

    public int x;
    public int y;
    public int width;
    public int height;
    public int id;
    public int type;

    /**
     * True when the box shares any area with the rectangle at x, y of size w by h.
     */
    public boolean intersects(int x, int y, int w, int h) {
        // Edges are exclusive: two boxes that only touch along an edge do not intersect.
        return x < this.x + width && this.x < x + w && y < this.y + height && this.y < y + h;
    }
}
