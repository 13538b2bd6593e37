/**
 * A separate copy of a frame, sharing its image.
 */
public class SpriteVariant extends TransformSprite {

    SpriteVariant(TransformSprite frame) {
        frame.copyTo(this);
        pivotX = frame.pivotX;
        pivotY = frame.pivotY;
        // The image reference is shared, so both frames draw the same pixels.
        image = frame.image;
    }
}
