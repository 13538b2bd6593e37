/*
 * Runs the player's per-frame mode machine and draws the player. update(dt) advances pl, applies
 * the balloon-ride (12, 13, 14) and distance-limited (9, 11, 18) logic, maps mode to an animation
 * and sends finished one-shot animations back to mode 0. paint(g) computes playerY, which
 * paintRider(g) reuses, so paint should run first each frame. The modes read and reset
 * RunnerGame's turn, boost, turbo, dashEnd and dashTime.
 */
import javax.microedition.lcdui.Graphics;

public class RunnerScene implements LookupTables {

    /**
     * Compared against RunnerGame.turn: turboDistance ends mode 11, rollerDistance ends mode 18
     * and switchDistance ends mode 9, while balloonDistance lets mode 13 start the descent.
     */
    public short turboDistance = 10;
    public short rollerDistance = 10;
    public short balloonDistance = 10;
    public short switchDistance = 10;

    public static Cursor pl;
    /**
     * Set by paint and read by paintRider.
     */
    static int playerY = 0;

    public static Cursor fx;
    public static short balloonAngle;

    public static short balloonAmplitude;

    /**
     * Counts updates of animation 1; mode 17 ends when the count reaches 15.
     */
    public static byte animFrame = 0;

    public RunnerScene() {
        playerX = 60;
        groundY = 240;
        facingRight = true;
        runSpeed = 100;
        mode = 0;

        playerTiles = ResourceLoader.loadSpriteSheet(10240);

        playerTiles.setSheetData(ResourceLoader.loadSheetData(10241));

        pl = new Cursor(playerTiles);
        pl.setAnimation(0);

        fx = new Cursor(playerTiles);
        fx.setAnimation(0);

        animFrame = 0;
    }

    /**
     * Advancing pl first yields playing for this frame; the mode logic may then change mode or
     * force playing true before animations are chosen and finished one-shots reverted.
     */
    public void update(int dt) {

        boolean playing;
        if( RunnerGame.boost >= 7 && RunnerGame.boost < 10 )
            playing =  pl.advance(dt);
        else
            playing = pl.advance(dt);
        

        // Cleared each frame, so only modes 12 to 14 lift the player off groundY.
        jumpHeight = 0;

        balloonAmplitude = 0;

        // Ascent: the animation-15 block below zeroes the angle on entry, so at 3 per update it
        // passes 90 after 31 updates (reaching 93) and the ride moves to mode 13.
        if( mode == 12 ){
           balloonHeight = 150;
           balloonAngle += 3;
           balloonAmplitude = balloonHeight;
           if( balloonAngle > 90 ){
               mode = 13;
               balloonAmplitude = 20;

               // sin(90) here is 10000, so this gives balloonHeight - 20, i.e. 130.
               jumpHeight = (short)(( balloonHeight *  RunnerGame.sin( 90 )) / 10000 -
                    ((balloonAmplitude * RunnerGame.sin( 90 )) / 10000)
                );
           }
        }else if( mode == 13 ){
           // Hover: with groundY 240, jumpHeight 130 plus an amplitude-20 sine at angle 90 gives
           // playerY 240 - 130 - 20 = 90, the height the ascent reached.
           balloonAmplitude = 20;
           jumpHeight = (short)(( balloonHeight *  RunnerGame.sin( 90 )) / 10000 -
                    ((balloonAmplitude * RunnerGame.sin( 90 )) / 10000)
                );
           // This keeps balloonAngle within 0..360 so the 90..95 window can match on a later cycle.
           if( balloonAngle > 360 ){
               balloonAngle -= 360;
           }

            // The 90..95 window keeps the sine near its peak, so switching to amplitude 150 with
            // jumpHeight 0 leaves the sprite near the same height.
            if(  RunnerGame.turn  >= balloonDistance && balloonAngle >= 90 && balloonAngle <= 95 ){
                System.out.println(" xxxx ballonRideCurrentDistance " + balloonDistance + "");
                mode = 14;
                jumpHeight = 0;
                balloonAmplitude = balloonHeight;
            }
        }else if( mode == 14 ){
            // Descent: starting from 93, 30 more steps pass 180, which ends the ride in mode 2.
            balloonAngle += 3;
            balloonAmplitude = balloonHeight;
            if( balloonAngle > 180 ){
                balloonAngle = 0;
                mode = 2;
                // Setting playing stops the one-shot check below from forcing the idle animation
                // this frame.
                playing = true;
                RunnerGame.boost = RunnerGame.turbo;
                RunnerGame.dashEnd = true;
                RunnerGame.dashTime = 0;
            }
        }else if( mode == 9 ){
            // Modes 9, 11 and 18 end alike: when turn reaches the mode's distance, turn is zeroed,
            // boost restored to turbo, dashEnd set and dashTime cleared, returning to mode 0.
            if(  RunnerGame.turn  >= switchDistance ){
                mode = 0;
                playing = true;
                RunnerGame.turn = 0;
                RunnerGame.boost = RunnerGame.turbo;
                RunnerGame.dashEnd = true;
                RunnerGame.dashTime = 0;
            }
        }else if( mode == 11 ){
            if(  RunnerGame.turn  >= turboDistance ){
                System.out.println(" xxxx turboRunCurrentDistance " + turboDistance + "");
                mode = 0;
                playing = true;
                RunnerGame.turn = 0;
                RunnerGame.boost = RunnerGame.turbo;
                RunnerGame.dashEnd = true;
                RunnerGame.dashTime = 0;
            }
        }else if( mode == 18 ){
            if(  RunnerGame.turn  >= rollerDistance ){
                System.out.println(" xxxx rollerSkatesCurrentDistance " + rollerDistance + "");
                mode = 0;
                playing = true;
                RunnerGame.turn = 0;
                RunnerGame.boost = RunnerGame.turbo;
                RunnerGame.dashEnd = true;
                RunnerGame.dashTime = 0;
            }
        }else{
            balloonAngle = 0;
        }


        // On reaching 15 the player returns to mode 0 and animation 0, replaying pl's elapsed time
        // into it; a count already at 15 restarts at 0.
        if( pl.getAnimation() == 1 ){

            if( animFrame == 15 )
            {
                animFrame = 0;
            }else{
                animFrame ++;
                if( animFrame == 15 ) {
                    mode = 0;
                    int time = pl.getTime();
                    pl.setAnimation(0);
                    pl.advance(time);
                }
           }
        }

        // Switch the player animation to match the current mode
        if( mode == 0 )
        {
            if( pl.getAnimation() != 0 )
            pl.setAnimation( 0 );
        }

        if( mode == 1 )
        {
            if( pl.getAnimation() != 3 )
            pl.setAnimation( 3 );
        }

        if( mode == 23 )
        {
            if( pl.getAnimation() != 4 )
            pl.setAnimation( 4 );
        }

        // Keeps the frame index so the motion continues mid-cycle.
        if( mode == 22 )
        {
            if( pl.getAnimation() != 5 )
            {
                int frame = pl.getFrame();
                pl.setAnimation( 5 );
                pl.setFrame(frame);
            }
        }

        if( mode == 2 )
        {
            if( pl.getAnimation() != 6 )
            pl.setAnimation( 6 );
        }

        if( mode == 3 )
        {
            if( pl.getAnimation() != 11 )
            pl.setAnimation( 11 );
        }

        // Forced true so the end-of-animation check for 13 below cannot zero boost on the switch
        // frame.
        if( mode == 6 ){
            if( pl.getAnimation() != 13 ){
                pl.setAnimation( 13 );
                playing = true;
            }
        }

        if( mode == 4 )
        {
            if( pl.getAnimation() != 10 )
            pl.setAnimation( 10 );
        }

        if( mode == 7 )
        {
            if( pl.getAnimation() != 22 )
            pl.setAnimation( 22 );
        }

        if( mode == 8 )
        {
            if( pl.getAnimation() != 7 )
            pl.setAnimation( 7 );
        }

        if( mode == 5 )
        {
            if( pl.getAnimation() != 21 )
            pl.setAnimation( 21 );
        }

        if( mode == 17 )
        {
            if( pl.getAnimation() != 1 )
            {
                int time = pl.getTime();
                pl.setAnimation( 1 );
                pl.advance(time);
            }
        }

        if( mode == 9 )
            if( pl.getAnimation() != 8 )
                pl.setAnimation( 8 );

        if( mode == 10 )
            if( pl.getAnimation() != 14 )
                pl.setAnimation( 14 );

        if( mode == 11 )
            if( pl.getAnimation() != 9 )
                pl.setAnimation( 9 );

        if( mode == 18 )
            if( pl.getAnimation() != 16 )
                pl.setAnimation( 16 );

        if( mode == 19 )
            if( pl.getAnimation() != 17 )
                pl.setAnimation( 17 );

        if( mode == 20 )
            if( pl.getAnimation() != 18 )
                pl.setAnimation( 18 );

        if ( mode == 13 || mode == 12 ){
            if( pl.getAnimation() != 15 ) {
                pl.setAnimation( 15 );
                balloonAngle = 0;
            }
        }

        if (mode == 14){
            if( pl.getAnimation() != 20 )
                pl.setAnimation( 20 );
        }

        // One-shot animations: once pl stops playing, the player returns to animation 0 and mode 0
        // and the chained transitions below are skipped.
        if( ( pl.getAnimation() == 3 ||
                pl.getAnimation() == 4 ||
                pl.getAnimation() == 5 ||
                pl.getAnimation() == 11 ||
                pl.getAnimation() == 10 ||
                pl.getAnimation() == 19 ||
                pl.getAnimation() == 21 ||
                pl.getAnimation() == 6 ) && !playing &&( mode != 19 && mode != 20 )){
            pl.setAnimation( 0 );
            mode = 0;
            return;
        }


        // While its frame is at most 4, animation 21 with inMaze set becomes animation 19 in mode
        // 15, which has no mapping above, so 19 runs until the one-shot check ends it.
        if( pl.getAnimation() == 21 && pl.getFrame() <= 4 && RunnerGame.inMaze ){
            pl.setAnimation( 19 );
            mode = 15;
            RunnerGame.inMaze = false;
            return;
        }       
        else if( ( pl.getAnimation() == 17 || pl.getAnimation() == 18 ) && !playing ){
            pl.setAnimation( 16 );
            mode = 18;
            return;
        }
        else if( pl.getAnimation() == 14 && !playing ){
            pl.setAnimation( 8 );
            mode = 9;
            return;
        }
        else if( ( pl.getAnimation() == 13 || pl.getAnimation() == 22 ) && !playing ){
            if( RunnerGame.boost > 0 )
                RunnerGame.boost = 0;
        }

             
       
    }

    /**
     * Overlays fx on the player, choosing animation 24 for pl's 3 or 5, 25 for 4, 26 for 0 and 27
     * for 1, at pl's frame and facing; other animations draw nothing.
     */
    public void paintRider(Graphics g){
        if( pl.getAnimation() == 3 || pl.getAnimation() == 5 ){
            fx.setAnimation( 24 );
            fx.setFrame(pl.getFrame());
            fx.draw(g, playerX, playerY, facingRight ? 0 : 2);
        }
        else if( pl.getAnimation() == 4 ){
            fx.setAnimation( 25 );
            fx.setFrame(pl.getFrame());
            fx.draw(g, playerX, playerY, facingRight ? 0 : 2);
        }
        else if( pl.getAnimation() == 0 ){
            fx.setAnimation( 26 );
            fx.setFrame(pl.getFrame());
            fx.draw(g, playerX, playerY, facingRight ? 0 : 2);
        }
        else if( pl.getAnimation() == 1 ){
            fx.setAnimation( 27 );
            fx.setFrame(pl.getFrame());
            fx.draw(g, playerX, playerY, facingRight ? 0 : 2);
        }

    }

    public void paint(Graphics g) {


        // Example: mode 14 with groundY 240, jumpHeight 0, amplitude 150 and angle 90 gives
        // playerY 90; outside the balloon modes playerY equals groundY.
        playerY = groundY - jumpHeight -  balloonAmplitude * RunnerGame.sin( balloonAngle ) / 10000;

        pl.draw(g, playerX, playerY, facingRight ? 0 : 2);

    }



    public static int playerX;
    public static int groundY;
 

    public boolean facingRight;

    public byte mode;
    public byte runSpeed;

    public static SpriteSheet playerTiles;

    public static short jumpHeight = 0;
    
    public static short balloonHeight = 160;
}
