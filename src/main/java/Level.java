/**
 * A level section; a TokenGrid placed in it starts at its x.
 */
public class Level {

    public int startX;
}
