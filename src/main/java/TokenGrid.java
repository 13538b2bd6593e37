/*
 * Places a rectangular block of collectable tokens, or a single power-up, that scrolls left
 * through the level. A constructor picks a position, a sprite and a pattern variant for the given
 * type. initGrid then turns the chosen boolean pattern into per-cell flags and a list of enabled
 * cell indices. Each frame, handleCollisions moves the block and scores or applies a power-up for
 * every cell a bound touches. It drops the grid from RunnerGame.effects once the block is off to
 * the left. paintTokens draws the remaining cells and, while the magnet is active, builds up
 * per-cell offsets that handleCollisions also adds to hit positions.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class TokenGrid implements LookupTables {

	/**
	 * Pattern dimensions, copied as bytes from the chosen pattern table; a cell index i lies at
	 * row i / colCount, column i % colCount.
	 */
	byte rowCount;
	byte colCount;
	/**
	 * One flag per cell in row-major order; a flag is cleared when any bound touches that cell, so
	 * a token scores only once.
	 */
	boolean[] enabled;
	/**
	 * Per-cell pixel displacement added on top of the 18 by 17 grid spacing; initGrid zeroes it
	 * and paintTokens changes it while the magnet is active.
	 */
	int[] offsetsX;
	int[] offsetsY;
	/**
	 * Indices of the cells that were enabled when initGrid ran, kept as decimal strings; entries
	 * stay after a cell is collected, so handleCollisions still visits them and relies on enabled
	 * to skip scoring.
	 */
	Vector tokenCells;

 int baseX=0; 
 int baseY=0;

	/**
	 * Pattern family 0 to 6, selecting both the table read by initGrid and the branch taken in the
	 * constructors; type 5 is a power-up whose effect comes from subType.
	 */
	int type = -1;
	int variant = -1;
	Level owner;
	Cursor frontSprite;
	Cursor backSprite;

	/**
	 * Random column index for type 0 grids, otherwise -1.
	 */
	public int selectedCell = -1;	
	int subType;
	boolean flagged = false;

	/**
	 * Places the grid at the level's start x and y 140 with pattern variant 0, whatever the type.
	 */
	public TokenGrid(int type,Level owner) {
		this.owner=owner;
		this.type = type;
		tokenCells = new Vector(0, 0);
		int variant = 0;
		frontSprite=RunnerGame.tokenSprite;
		backSprite=RunnerGame.tokenBackSprite;
		baseX=owner.startX;
		baseY=140;
		initGrid(variant);

	}
	
	/**
	 * Only type 6 gets a position, a random train pattern and a front sprite here; any other type
	 * keeps base 0, 0 and variant 0.
	 */
	public TokenGrid(int type,int xpos) {
		this.type = type;
		tokenCells = new Vector(0, 0);
		int variant = 0;
		
		
		
		backSprite=RunnerGame.tokenBackSprite;
		
		if (type==6) {
			
			baseX=xpos;
			baseY=120;
			
				variant = RunnerGame.random(0, trainPatterns.length-1);
			frontSprite=RunnerGame.tokenSprite;

			
			
			
		}

		initGrid(variant);
	}

	/**
	 * Spawns the grid at x 320 with a type-specific height and, for types 0, 1 and 6, a random
	 * pattern variant; the local variant shadows the field until initGrid copies it over.
	 */
	public TokenGrid(int type) {
		this.type = type;
		tokenCells = new Vector(0, 0);
		int variant = 0;
		
		
		
		
		backSprite=RunnerGame.tokenBackSprite;
		
		if (type==0) {
			
		
			baseX=320;
			baseY=120;
			

				variant = RunnerGame.random(0, circlePatterns.length-1);
			
			frontSprite=RunnerGame.tokenSprite;

			
			
		} else 
			
			if (type==1) {

			
			baseX=320;
				variant = RunnerGame.random(0, octagonPatterns.length-1);
			// Octagon variant 1 sits higher, at y 30, than the other variants at y 70.
			if (variant==1) {
				baseY=30;
			} else {
				baseY=70;
			}
			frontSprite=RunnerGame.tokenSprite;

			
			
			
		} else if (type==2) {

			
			baseX=320;
			baseY=100;
			variant = 0;
			frontSprite=RunnerGame.tokenSprite;

			
			
			
		} else if (type==3) {

			
			baseX=320;
			baseY=190;
			variant = 0;
			frontSprite=RunnerGame.tokenSprite;

			
			
			
		} else if (type==6) {
			
			baseX=320;
			baseY=130;
			
				variant = RunnerGame.random(0, trainPatterns.length-1);
			frontSprite=RunnerGame.tokenSprite;

			
			
		} else if (type==5) {
			
			// pick a power-up different from the previous one
			subType=RunnerGame.random(1,10);
			while(subType==RunnerGame.lastPowerupType) {
				subType=RunnerGame.random(1,10);
			}
					
			// Folds the draw into power-up kinds: 5 or 6 become 1, 7 or 8 become 2, 9 to 11 become
			// 4, and 1 to 4 are kept, so a draw of 8 gives the fly sprite.
			if (subType>=5 && subType<=6) subType=1;
			else if (subType>=7 && subType<=8) subType=2;
			else if (subType>=9 && subType<=11) subType=4;
						
			// Records the mapped kind for the retry loop of the next power-up grid.
			RunnerGame.lastPowerupType=subType;
			if (subType==0) {
				baseX=320;
				
				baseY=130;
				variant = 0;
				frontSprite=RunnerGame.speedUpSprite;
				
				
			} else if (subType==1) {
				
				
				baseX=320;
								
				baseY=105;
				variant = 0;
				frontSprite=RunnerGame.multiplierSprite;

			
			} else if (subType==3) {
				
			
				
				baseX=320;
				baseY=80;
				variant = 0;
				frontSprite=RunnerGame.bonusSprite;


				
				
			} else if (subType==2) {
				
				
				baseX=320;
				baseY=140;
				variant = 0;
				frontSprite=RunnerGame.flySprite;

				
				
				
			} else if (subType==4) {
				
				baseX=320;
				baseY=110;
				variant = 0;
				frontSprite=RunnerGame.coinBonusSprite;

				
				
				
			}
			

		}

		initGrid(variant);

	}

	/**
	 * Rebuilds the cell arrays from pattern index of the current type; index must be in range for
	 * that table, and an unknown type keeps the current counts, 0 on a fresh grid.
	 */
	public void initGrid(int index) {
		variant = index;

		selectedCell = -1;

		switch (type) {
		case 0:
			rowCount = (byte) circlePatterns[index].length;
			colCount = (byte) circlePatterns[index][0].length;
			selectedCell=RunnerGame.random(0, this.colCount-1);
			break;
		case 1:
			rowCount = (byte) octagonPatterns[index].length;
			colCount = (byte) octagonPatterns[index][0].length;
			break;
		case 2:
			rowCount = (byte) treasurePatterns[index].length;
			colCount = (byte) treasurePatterns[index][0].length;
			break;
		case 3:
			rowCount = (byte) coinPatterns[index].length;
			colCount = (byte) coinPatterns[index][0].length;
			break;
		case 4:
			rowCount = (byte) bonusPatterns[index].length;
			colCount = (byte) bonusPatterns[index][0].length;
			break;
		case 5:
			rowCount = (byte) powerupPatterns[index].length;
			colCount = (byte) powerupPatterns[index][0].length;
			break;
		case 6:
			rowCount = (byte) trainPatterns[index].length;
			colCount = (byte) trainPatterns[index][0].length;
			break;
		default:
			break;
		}

		// All three arrays hold rowCount * colCount entries; a 3 by 5 pattern gives 15 cells.
		enabled = new boolean[rowCount * colCount];
		offsetsX = new int[rowCount * colCount];
		offsetsY = new int[rowCount * colCount];

		for (int i = 0; i < rowCount * colCount; i++) {
			switch (type) {
			case 0:
				// Row-major read: with colCount 5, i = 7 reads row 1, column 2.
				enabled[i] = circlePatterns[index][i / colCount][i % colCount];
				offsetsX[i] = 0;
				offsetsY[i] = 0;
				break;
			case 1:
				enabled[i] = octagonPatterns[index][i / colCount][i % colCount];
				offsetsX[i] = 0;
				offsetsY[i] = 0;
				break;
			case 2:
				enabled[i] = treasurePatterns[index][i / colCount][i % colCount];
				offsetsX[i] = 0;
				offsetsY[i] = 0;
				break;
			case 3:
				enabled[i] = coinPatterns[index][i / colCount][i % colCount];
				offsetsX[i] = 0;
				offsetsY[i] = 0;
				break;
			case 4:
				enabled[i] = bonusPatterns[index][i / colCount][i % colCount];
				offsetsX[i] = 0;
				offsetsY[i] = 0;
				break;
			case 5:
				enabled[i] = powerupPatterns[index][i / colCount][i % colCount];
				offsetsX[i] = 0;
				offsetsY[i] = 0;
				break;
			case 6:
				enabled[i] = trainPatterns[index][i / colCount][i % colCount];
				offsetsX[i] = 0;
				offsetsY[i] = 0;
				break;
			default:
				break;
			}

			if (enabled[i]) {
				// Stored as a string, so handleCollisions parses it back with Integer.parseInt.
				tokenCells.addElement("" + i);
			}

		}

	}

	public void handleCollisions(int delta, Bounds[] bounds) {
		this.frontSprite.update( delta );
		this.backSprite.update( delta );
		// In modes 18 to 20 the grid scrolls at plain speed; otherwise mode 11 doubles the step,
		// so speed 12 moves it 24 pixels.
		if(RunnerGame.runner.mode==18||RunnerGame.runner.mode==19||RunnerGame.runner.mode==20) {
			this.baseX -= RunnerGame.speed;

		} else {
		this.baseX -=RunnerGame.speed * (RunnerGame.runner.mode==11 ? 2: 1);
		
	}


		for (int i = 0; i <  tokenCells.size(); i++) {

			int cell = Integer.parseInt( tokenCells.elementAt( i ).toString() );
			// Cell position is 18 pixels per column and 17 per row from the base, plus any magnet
			// offset; with colCount 4, cell 6 lies at baseX + 36, baseY + 17.
			int x = this.baseX + cell % this.colCount * 18 + this.offsetsX[ cell ];
			int y = this.baseY + cell / this.colCount * 17 + this.offsetsY[ cell ];

			
			// Sets the shared tokensInView flag; nothing here clears it.
			if ( x < 280 ) {
				RunnerGame.tokensInView = true;
			}
			
			for (int n=0;n<bounds.length;n++)
			{

				int x1 = x;
				int y1 = y;
				int w =0;
				int h =0;

		
				if(this.type!=5)	{
					x1=x+RunnerGame.spriteSheet.getFrame(this.frontSprite.getFrameIndex()).getOffsetX(0);
					y1=y+RunnerGame.spriteSheet.getFrame(this.frontSprite.getFrameIndex()).getOffsetY(0);
					w=this.frontSprite.getTransformedWidth(0)+5;
					h=this.frontSprite.getTransformedHeight(0)+10;
					
				} else {
					w=this.frontSprite.getTransformedWidth(0)+5;
					if (subType==0) {
						h=this.frontSprite.getTransformedHeight( 0)-10;
					}
				}
				
				// the hit test uses the token position and a square of the sprite width
				if (bounds[ n ].intersects( x,y,w,w) ) {
					// A hit on a plain token adds 1, or 2 while doubleScore is set.
					if ( this.enabled[ cell ] && this.type!=5) {


						if(RunnerGame.doubleScore==true)
						{
							RunnerGame.score+=2;
						} else {
							RunnerGame.score++;
						}
						
						if(RunnerGame.muted==false)
							RunnerGame.playSound( 8 );
					}
					
					// Power-up effects; each branch resets powerupTicks before applying its kind.
					if ( this.enabled[ cell ] && this.type==5) {
						if (subType==0) {
							RunnerGame.powerupTicks=0;
							RunnerGame.previousSpeed=RunnerGame.speed;
							RunnerGame.speedUpCount++;

							// Raises speed by a fixed table: 10 to 14 gain 2, 15 and 16 jump to
							// 19, 19 stays, and any other value is left as it is.
							switch(RunnerGame.speed) 
							{
							case 10:
								RunnerGame.speed=12;break;
							case 11:
								RunnerGame.speed=13;break;
							case 12:
								RunnerGame.speed=14;break;
							case 13:
								RunnerGame.speed=15;break;
							case 14:
								RunnerGame.speed=16;break;
							case 15:
								RunnerGame.speed=19;break;
							case 16:
								RunnerGame.speed=19;break;
							case 19:
								RunnerGame.speed=19;break;
							default:
								break;
							}

							RunnerGame.speedUpDuration=200;
							RunnerGame.runner.mode=10;
							RunnerScene.pl.setAnimation( 14 );
							RunnerScene.pl.setFrameDelay( 5 );

						} else if (subType==0) {
							RunnerGame.powerupTicks=0;
							
						} else if (subType==1) {
							
							RunnerGame.powerupTicks=0;
							RunnerGame.activateMultiplier();
							RunnerGame.playSound( 5 );


							
						} else if (subType==3) {
							
							RunnerGame.powerupTicks=0;
							
							RunnerGame.playSound( 10 );
							RunnerGame.bonusCount++;
							RunnerGame.bonusTotal++;
						} else if (subType==2) {
							
							RunnerGame.powerupTicks=0;
							RunnerGame.activateFly();
							RunnerGame.playSound( 6 );
							
						} else if (subType==4) {
							RunnerGame.powerupTicks=0;
							
							RunnerGame.score+=50;
							
							RunnerGame.playSound( 11 );
							RunnerGame.coinBurstX=x;
							RunnerGame.coinBurstY=y;
						}
						
					}
					// Cleared on every hit, including hits on a cell that was already off.
					this.enabled[ cell ] = false;
				
				}

			}
			
		}
		
		
		// Removes the grid once its right side, plus one spare column, is left of x 0; with
		// colCount 4 that is when baseX drops below -90.
		if ( this.baseX + 18 * this.colCount + 18 < 0 ) {
			RunnerGame.effects.removeElement( this );
		}
		
		
	}

	/**
	 * Draws each enabled cell with the one shared frontSprite, moving it before every paint; while
	 * the magnet is on it also updates offsetsX and offsetsY, so painting changes where
	 * handleCollisions later tests each token.
	 */
	public void paintTokens(Graphics g) {

		int mx =0;
		int my =0;
		
		for (int i = 0; i < this.rowCount * this.colCount; i++) {
			
			// When the arrays no longer match rowCount * colCount, the cell is not drawn and the
			// sizes are logged instead.
			if (this.enabled.length>=i  && this.enabled.length==(this.rowCount * this.colCount)) {

			if (this.enabled[i] ) {
				int row = i / this.colCount;
				int col = i % this.colCount;

				mx = this.baseX + col * 18;
				my = this.baseY + row * 17;

				// Target heights for the magnet: topLimit from ground y plus the player's current
				// frame height and offset, bottomLimit from ground y less the jump height and a
				// balloon sine term scaled down by 10000.
				int topLimit=RunnerScene.groundY+RunnerScene.playerTiles.getFrame(RunnerScene.pl.getFrameIndex()).getTransformedHeight(0)+ RunnerScene.playerTiles.getFrame(RunnerScene.pl.getFrameIndex()).getOffsetY(0);
				int bottomLimit=RunnerScene.groundY-RunnerScene.jumpHeight-(RunnerScene.balloonAmplitude*RunnerGame.sin( RunnerScene.balloonAngle )/10000);

				if (RunnerGame.magnetActive==true && this.type!=5) { //magnet powerup active: pull tokens toward the player
					// Tokens already drawn left of x 270 move 25 pixels left per paint and step
					// toward 50 above the limit, clamped so they never overshoot it.
					if (mx+(this.offsetsX[ i ])<270) {
						
						
						this.offsetsX[ i ]-=25;
						
						if (RunnerGame.runner.mode!=12 && RunnerGame.runner.mode!=13) {
							if (my+(this.offsetsY[ i ])<topLimit-50) {
								this.offsetsY[ i ]+=20;
								if (my+(this.offsetsY[ i ])>topLimit-50) {
									this.offsetsY[ i ]=topLimit-50-my;		
								}
							} else if (my+(this.offsetsY[ i ])>topLimit-50) {
								this.offsetsY[ i ]-=20;
								if (my+(this.offsetsY[ i ])<topLimit-50) {
									this.offsetsY[ i ]=topLimit-50-my;		
								}
							}
						} else {
							// In modes 12 and 13 the target is bottomLimit - 50 instead,
							// approached from above in steps of 10.
							if (my+(this.offsetsY[ i ])<bottomLimit-50) {
								this.offsetsY[ i ]+=10;
								if (my+(this.offsetsY[ i ])>bottomLimit-50) {
									this.offsetsY[ i ]=bottomLimit-50-my;		
								}
							} else if (my>bottomLimit-50 ||my>topLimit-50) {
								this.offsetsY[ i ]-=20;
								if (my<bottomLimit-50) {
									this.offsetsY[ i ]=bottomLimit-50-my;		
								}
							}
						}
						
					} else if (mx<RunnerScene.playerX){
						this.offsetsX[ i ]+=25;
					}
				}
				
				// The accumulated offsets are applied here and also added to hit positions in
				// handleCollisions.
				this.frontSprite.setX( mx+(this.offsetsX[ i ])  );
				this.frontSprite.setY( my+(this.offsetsY[ i ])  );
				
				this.frontSprite.paint( g );


			}
			}  else {
				System.out.println("tokens.length  === "+this.enabled.length +"\t\tcol: "+this.rowCount+"\t\trows: "+this.colCount+" \ti :===="+i);
			}
		}

	}

}
