/**
 * The base of every frame a SpriteSheet holds.
 */
public abstract class SpriteFrame {
}
