/*
 * Turns key presses into message text on a phone canvas, draws the on-screen character cells and
 * the text, and can send the result as an SMS. keyPressed stamps the press time and flags a quick
 * repeat, and keyReleased then picks between repeating the last character, a long-press digit and
 * the multi-tap decoder. keyReleased appends the chosen character to the shared buffer and calls
 * repaint, and paint draws the cells of the decoder's current ring, the case and language labels,
 * a character counter and the scrolling text. Command handling covers exit, delete, choosing a
 * recipient, sending and rewriting non-ASCII text as Latin letters. Most counters and shared
 * objects are static, so a new canvas resets them for every instance.
 */
import java.io.IOException;
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TypingCanvas extends Canvas implements CommandListener {



	/**
	 * One image slot per decoder cell: slots 0–7 are the first ring, 8–15 the second and 16–35 the
	 * third, as drawFrame places them; paint refills them from cellStates on each repaint.
	 */
	private Image[] cellImages=new Image[36];
	/**
	 * Cell images of the current language; keyReleased replaces them when the star key switches
	 * language.
	 */
	private Image[] altCellImages;
	/**
	 * Picks how the third ring is drawn: true packs cells onto the eight ring positions, false
	 * spreads them around the frame; keys 1–4 and 6–9 set it and key 5 clears it.
	 */
	private boolean altlayout=false;

	/**
	 * Set once a typed character passes needsTransliteration, and cleared only by the
	 * transliterate command; while set, the Translit command is offered and a message segment
	 * counts 70 characters instead of 160.
	 */
	private boolean transliterate=false;
	/**
	 * The flag value after the previous typed character; keyReleased compares it with
	 * transliterate so updateCommands runs only when the flag changes.
	 */
	private boolean prevtransliterate=false;
	/**
	 * Output of transliterateChar: true when the last character maps to more than one Latin letter
	 * held in exChar1 and exChar2.
	 */
	private boolean extraChars=false;
	/**
	 * Asks the next paint to pass true to txt.setText after the buffer was rewritten; paint clears
	 * it again after drawing.
	 */
	private boolean refreshTrans=false;

	/**First extra char is the possible character from transliterated 2 letters pair*/
	private char exChar1,exChar2;

	/**
	 * Multi-tap decoder shared through SMS_Typer; it turns physical keys into virtual key numbers
	 * and supplies the cell states and ring mode.
	 */
	private MultiTapDecoder keyMap;
	/**
	 * Which cells show an image; refreshed from keyMap after each digit key, because pressing a
	 * key changes the states.
	 */
	private static CellStateSet cellStates ;
	/**Current input mode, taken from the key decoder*/
	private static InputOptions layout;



	/**
	 * Texts drawn in the top panel; caseLabel changes when the case toggles and language when the
	 * star key cycles languages.
	 */
	private String language, caseLabel;

	/**
	 * draw asks paint to clear the screen first, and drawBounds resets it; closed, set by Exit,
	 * makes paint stop after clearing.
	 */
	private boolean draw=true,closed=false;
	/**
	 * typeChar is set inside keyReleased when the release should append a character and is cleared
	 * before the method ends; lastKeyTyped says whether the previous release appended one, which a
	 * quick repeat of the same key requires.
	 */
	private boolean typeChar,lastKeyTyped;
	/**
	 * newChar is the character being appended; lastChar is the one last appended, which a quick
	 * repeat reuses.
	 */
	private char newChar,lastChar;
	private Character startChar;

	/**
	 * Message text; the capacity of 459 matches the limit keyReleased checks before appending.
	 */
	private StringBuffer str;
	private String sn;

	private static SMS_Typer midlet;


	/**
	 * Length of the message as counted by this class, kept in step with str by each append, delete
	 * and transliteration.
	 */
	private static int textlen;
	private static ScrollingText txt;

	/**
	 * pressDate feeds the long-press test in keyReleased; releaseDate feeds the quick-repeat test
	 * in keyPressed.
	 */
	private static Date pressDate, releaseDate;

	/**Key code of the last released key*/
	private int lastKey;
	/**
	 * Count of handled key actions, saved with charCount as typing statistics on exit, on choosing
	 * a recipient and on sending.
	 */
	private static int keyStrokes;

	/**
	 * Edge length of a cell image in pixels; it is also the step between neighbouring cells in the
	 * spread layout.
	 */
	private static int cellSize;

	/**
	 * Registers itself as the command listener, adds the fixed commands and lets updateCommands
	 * add Send or Translit as needed; an exception there is only printed and setup continues.
	 */
	public TypingCanvas() {

			try {
				this.setCommandListener(this);

				addCommand(SMS_Typer.cmdExit);
				addCommand(SMS_Typer.cmdDelete);
				addCommand(SMS_Typer.cmdRecipient);
				
				updateCommands();
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			midlet=SMS_Typer.getInstance();
			keyMap=SMS_Typer.decoder;
			cellStates=keyMap.getKeyState();

			// 12 pixels by default, 16 when SMS_Typer asks for large glyphs.
			cellSize=12;
			if(SMS_Typer.largeGlyphs){
				cellSize=16;
			}
			caseLabel=SMS_Typer.caseState.getCaseLabel();
			language=SMS_Typer.languageManager.getCode();
			altCellImages=SMS_Typer.languageManager.getImages();
			startChar=new Character('A');
			newChar=startChar.charValue();
			lastChar=newChar;
			str=new StringBuffer(459);
			textlen=0;

			sn=startChar.toString();
			txt=new ScrollingText();

			draw=true;
			closed=false;
			typeChar=false;
			lastKeyTyped=false;
			lastKey=0;
			lastVirtualKey=-1;
			layout=keyMap.getMode();
			keyStrokes=0;charCount=0;	
			// Gives pressDate a value so keyReleased can measure a press length even when a
			// release arrives without a prior press.
			pressDate=new Date();
			
	}

	/**
	 * Fills the whole canvas white and restores the caller's colour so later drawing keeps it;
	 * also consumes the draw request.
	 */
	private void drawBounds(Graphics g){
		int col=g.getColor();
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(col);
		draw=false;
	}
	
	public final void paint(Graphics g) {
		
		int col=g.getColor();
		Font font=g.getFont();

		int w=this.getWidth();
		int h=this.getHeight();
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, font.getSize());

		// A shown alert or a pending draw request each forces a clear; the clear that follows the
		// layout sums repaints the screen on every paint anyway.
		if(SMS_Typer.alertShown){
			SMS_Typer.alertShown=false;
			drawBounds(g);
		}
		if(draw){
			drawBounds(g);
		}
		// After Exit, the canvas is only cleared and nothing else is drawn.
		if(closed)return;
		int rep=0;
		
		int[] cellS=cellStates.getStates();
		// State 1 shows the language image for the cell; -1 and 0 hide it; any other value leaves
		// the slot as it was on the last paint.
		for(int i=0;i<36;i++){				
			rep=cellS[i];
			switch (rep){
			case -1:
				cellImages[i]=null;				
				break;
			case 0:
				cellImages[i]=null;
				break;
			case 1:
				cellImages[i]=altCellImages[i];				
				break;
			}					
		}		


		int cellS_2=cellSize/2;

		// Top panel height h1 is 16 pixels, or the font height plus 4 when the font is taller than
		// 16.
		int shiftY=g.getFont().getHeight();
		int h1=16;
		if(shiftY>16){
			h1=shiftY+4;
		}

		//coords of frames
		int YRowFrame=h-cellSize-2;
		// Middle row is centred in the area below the panel: with h=200, h1=16 and cellSize 12,
		// h1_2 is 92 and the middle row starts at 16+92-6-1=101, while the bottom row starts at
		// 200-12-2=186.
		int h1_2=((h-h1)/2);
		int YRow3Frame=h1+h1_2-cellS_2-1;				

		int XColFrame=2;
		// Right column sits 2 pixels from the right edge and the centre column at (w-cellSize)/2;
		// with w=128 and cellSize 12 they are 114 and 58.
		int XColFrame5=w-cellSize-2;

		int WidthFrame=(w-cellSize)/2;


		//rectangular frame
		int w2=2+cellSize+1;
		// Text rectangle lies inside the ring of cells: with w=128, h=200, h1=16 and cellSize 12
		// it starts at (15, 29) and is 97 by 155 pixels.
		int h2=h1+cellSize+1;
		int w22=w-2-2-cellSize-cellSize-1-1-1;
		int h22=h-h1-cellSize-cellSize-2-1-1-1;

		//clear the screen
		drawBounds(g);

		//cell drawing
		drawFrame(g,XColFrame, WidthFrame, XColFrame5, h1,YRow3Frame, YRowFrame);

		//frame
		g.drawRect(w2, h2, w22, h22);

		//top panel
		g.setColor(255, 255, 255);
		// Blanks a fixed 100 by 14 strip before the labels are redrawn over it.
		g.fillRect(0, 0, 100, 14);
		g.setColor(col);

		int x=1;
		g.drawString(caseLabel, x, 1, Graphics.TOP | Graphics.LEFT);	

		//column
		x=30;
		g.drawString(language, x, 1, Graphics.TOP | Graphics.LEFT);

		// The counter shows length and number of segments: with a segment of 160, length 160 gives
		// (159/160)+1 = 1 and length 161 gives (160/160)+1 = 2; an empty text still shows one
		// segment.
		int remind=textlen;
		int num1=0;
		int lim=160;
		if(transliterate){
			lim=70;
		}
		if(remind>0){
			num1=(textlen-1)/lim;
			num1++;
		}
		else{
			num1=1;
		}

		String snt=new String(" ");
		snt=snt+remind;
		snt=snt+'/'+num1;

		// Right-aligns the counter 10 pixels from the right edge using the font's width of the
		// string.
		x=w-font.stringWidth(snt)-10;
		g.drawString(""+snt, x, 1, Graphics.TOP | Graphics.LEFT);
		// Copies the buffer into a string so ScrollingText gets the current text, including the
		// last appended character.
		sn=new String(str);
		
	txt.setText(g, sn, w2, h2, w22, h22, textlen, font, refreshTrans);		
	txt.paint();
	
	
	// The refresh request is used by one paint only.
	if(refreshTrans){
		refreshTrans=!refreshTrans;
	}

	}

	/**
	 * Draws the cells of whichever ring the decoder mode selects, checking first, second and third
	 * ring in that order and drawing one ring only; positions are combinations of the three
	 * columns and three rows passed in.
	 */
	private void drawFrame(Graphics g, int XColFrame, int WidthFrame,int XColFrame5, int YRow1Frame, int YRow3Frame, int YRow5Frame){
		int anchor=Graphics.TOP | Graphics.LEFT;
		// Eight cells go clockwise from the left of the middle row: middle left, top left, top
		// centre, top right, middle right, bottom right, bottom centre, bottom left.
		if(layout.firstRing){
			g.drawImage(cellImages[0], XColFrame, YRow3Frame, anchor);
			g.drawImage(cellImages[1], XColFrame, YRow1Frame, anchor);
			g.drawImage(cellImages[2], WidthFrame, YRow1Frame, anchor);
			g.drawImage(cellImages[3], XColFrame5, YRow1Frame, anchor);
			g.drawImage(cellImages[4], XColFrame5, YRow3Frame, anchor);
			g.drawImage(cellImages[5], XColFrame5, YRow5Frame, anchor);
			g.drawImage(cellImages[6], WidthFrame, YRow5Frame, anchor);
			g.drawImage(cellImages[7], XColFrame, YRow5Frame, anchor);

			return;
		}
		if(layout.secondRing){
			g.drawImage(cellImages[8], XColFrame, YRow3Frame, anchor);
			g.drawImage(cellImages[9], XColFrame, YRow1Frame, anchor);
			g.drawImage(cellImages[10], WidthFrame, YRow1Frame, anchor);
			g.drawImage(cellImages[11], XColFrame5, YRow1Frame, anchor);

			g.drawImage(cellImages[12], XColFrame5, YRow3Frame, anchor);
			g.drawImage(cellImages[13], XColFrame5, YRow5Frame, anchor);
			g.drawImage(cellImages[14], WidthFrame, YRow5Frame, anchor);
			g.drawImage(cellImages[15], XColFrame, YRow5Frame, anchor);

			return;
		}
		// The third ring has twenty cells and may have empty slots, so each image is drawn only
		// when present.
		if(layout.thirdRing){
			if(!altlayout){
//cells spread around the frame
				if(cellImages[16]!=null)
				g.drawImage(cellImages[16], XColFrame, YRow3Frame, anchor);
				// Extra cells sit one cell plus 2 pixels beside the eight ring positions, filling
				// the edges of the frame.
				if(cellImages[17]!=null)
				g.drawImage(cellImages[17], XColFrame, YRow3Frame-cellSize-2, anchor);
				if(cellImages[18]!=null)
				g.drawImage(cellImages[18],XColFrame, YRow1Frame, anchor);
				if(cellImages[19]!=null)
				g.drawImage(cellImages[19], XColFrame+cellSize+2, YRow1Frame, anchor);
				if(cellImages[20]!=null)
				g.drawImage(cellImages[20],WidthFrame-cellSize-2, YRow1Frame, anchor);
				if(cellImages[21]!=null)
				g.drawImage(cellImages[21], WidthFrame, YRow1Frame, anchor);
				if(cellImages[22]!=null)
				g.drawImage(cellImages[22], WidthFrame+cellSize+2, YRow1Frame, anchor);
				if(cellImages[23]!=null)
				g.drawImage(cellImages[23], XColFrame5-cellSize-2, YRow1Frame, anchor);
				if(cellImages[24]!=null)
				g.drawImage(cellImages[24],XColFrame5, YRow1Frame, anchor);
				if(cellImages[25]!=null)
				g.drawImage(cellImages[25],XColFrame5, YRow3Frame-cellSize-2, anchor);
				if(cellImages[26]!=null)
				g.drawImage(cellImages[26],XColFrame5, YRow3Frame, anchor);
				if(cellImages[27]!=null)
				g.drawImage(cellImages[27],XColFrame5, YRow3Frame+cellSize+2, anchor);
				if(cellImages[28]!=null)
				g.drawImage(cellImages[28],XColFrame5, YRow5Frame, anchor);
				if(cellImages[29]!=null)
				g.drawImage(cellImages[29],XColFrame5-cellSize-2, YRow5Frame, anchor);
				if(cellImages[30]!=null)
				g.drawImage(cellImages[30],WidthFrame+cellSize+2, YRow5Frame, anchor);
				if(cellImages[31]!=null)
				g.drawImage(cellImages[31],WidthFrame, YRow5Frame, anchor);
				if(cellImages[32]!=null)
				g.drawImage(cellImages[32],WidthFrame-cellSize-2,YRow5Frame, anchor);
				if(cellImages[33]!=null)
                    g.drawImage(cellImages[33],XColFrame+cellSize+2,YRow5Frame, anchor);
				if(cellImages[34]!=null)
                    g.drawImage(cellImages[34],XColFrame, YRow5Frame, anchor);
				if(cellImages[35]!=null)
                    g.drawImage(cellImages[35],XColFrame, YRow3Frame+cellSize+2, anchor);


				return;
			}
//			compact layout
			if(cellImages[16]!=null)
				g.drawImage(cellImages[16], XColFrame, YRow3Frame, anchor);
			// In the compact layout several cells share one position; the last non-null image
			// drawn at a position is the one that shows.
			if(cellImages[17]!=null)
				g.drawImage(cellImages[17], XColFrame, YRow1Frame, anchor);
			if(cellImages[18]!=null)
				g.drawImage(cellImages[18],XColFrame, YRow1Frame, anchor);
			if(cellImages[19]!=null)
				g.drawImage(cellImages[19], WidthFrame, YRow1Frame, anchor);
			if(cellImages[20]!=null)
				g.drawImage(cellImages[20],XColFrame, YRow1Frame, anchor);
			if(cellImages[21]!=null)
				g.drawImage(cellImages[21], WidthFrame, YRow1Frame, anchor);
			if(cellImages[22]!=null)
				g.drawImage(cellImages[22], XColFrame5, YRow1Frame, anchor);

			if(cellImages[23]!=null)
				g.drawImage(cellImages[23], WidthFrame, YRow1Frame, anchor);
			if(cellImages[24]!=null)
				g.drawImage(cellImages[24],XColFrame5, YRow1Frame, anchor);
			if(cellImages[25]!=null)
				g.drawImage(cellImages[25],XColFrame5, YRow1Frame, anchor);
			if(cellImages[26]!=null)
				g.drawImage(cellImages[26],XColFrame5, YRow3Frame, anchor);
			if(cellImages[27]!=null)
				g.drawImage(cellImages[27],XColFrame5, YRow5Frame, anchor);
			if(cellImages[28]!=null)
				g.drawImage(cellImages[28],XColFrame5, YRow5Frame, anchor);
			if(cellImages[29]!=null)
				g.drawImage(cellImages[29],WidthFrame, YRow5Frame, anchor);
			if(cellImages[30]!=null)
                g.drawImage(cellImages[30],XColFrame5,YRow5Frame, anchor);
			if(cellImages[31]!=null)
                g.drawImage(cellImages[31],WidthFrame, YRow5Frame, anchor);
			if(cellImages[32]!=null)
                g.drawImage(cellImages[32],XColFrame,YRow5Frame, anchor);
			if(cellImages[33]!=null)
                g.drawImage(cellImages[33],WidthFrame, YRow5Frame, anchor);
			if(cellImages[34]!=null)
                g.drawImage(cellImages[34],XColFrame, YRow5Frame, anchor);
			if(cellImages[35]!=null)
                g.drawImage(cellImages[35],XColFrame, YRow5Frame, anchor);


			return;
		}

		
	}
	/**Set when a key is pressed again within 500 ms of the last release*/
	private static boolean dbl;
	/**
	 * A press that comes less than 500 ms after the last recorded release marks a quick repeat;
	 * before the first release no repeat is possible.
	 */
	public final void keyPressed(int key) {
		dbl=false;

		pressDate=new Date();

		if(releaseDate!=null){
			long dif=pressDate.getTime()-releaseDate.getTime();
			if(dif<500){
				dbl=true;
			}
		}
	}

	public final void keyRepeated(int key) {		

	}

	public final void keyReleased(int key) {
		int virtPressed=-1;

		// A quick repeat of the same key, after a release that appended a character, appends that
		// character again with its virtual key; releaseDate is not refreshed here, so the 500 ms
		// window keeps counting from the last release outside this branch.
		if(dbl&&lastKey==key&&lastKeyTyped){
			keyStrokes++;
			virtPressed=lastVirtualKey;
			newChar=lastChar;
			typeChar=true;	
		}
		else{
			releaseDate=new Date();
			long dif=releaseDate.getTime()-pressDate.getTime();

			// A hold over 900 ms types the key's own digit, or '#' and '+' for pound and star;
			// virtual key 70 matches no case in the typing switch, so the digit set here is kept,
			// for example a long press on 7 appends '7'.
			if(dif>900){
				virtPressed=70;
				switch (key){

				case Canvas.KEY_POUND:
					newChar='#'; break;
				case Canvas.KEY_STAR:
					newChar='+'; break;
				case Canvas.KEY_NUM0:
					newChar='0'; break;
				case Canvas.KEY_NUM1:
					newChar='1'; break;
				case Canvas.KEY_NUM2:
					newChar='2'; break;
				case Canvas.KEY_NUM3:
					newChar='3'; break;
				case Canvas.KEY_NUM4:
					newChar='4'; break;
				case Canvas.KEY_NUM5:
					newChar='5'; break;
				case Canvas.KEY_NUM6:
					newChar='6'; break;
				case Canvas.KEY_NUM7:
					newChar='7'; break;
				case Canvas.KEY_NUM8:
					newChar='8'; break;
				case Canvas.KEY_NUM9:
					newChar='9'; break;
				default:
					// a release with no digit key held, such as a soft key's after its menu, types nothing
					return;
				}
				keyStrokes++;
				typeChar=true;
			}
			else{

					switch (key){
					// scroll keys
					case -2:
						txt.scrollDown();
						repaint();
						break;
					case -1:
						txt.scrollUp();
						repaint();
						break;
					// In numeric mode pound goes to the decoder as key 11, and with spaceOnZero a
					// result of 57 becomes 55; outside numeric mode it toggles case when
					// spaceOnZero is set and types virtual key 57, a space, otherwise.
					case Canvas.KEY_POUND:
						if(keyMap.isNumericMode()){
							if(SMS_Typer.spaceOnZero){
								virtPressed=keyMap.pressKey(11);
								if(virtPressed==57){
									virtPressed=55;
								}
							}
							else{
								virtPressed=keyMap.pressKey(11);
							}							
							typeChar=true;
						}
						else{

							if(SMS_Typer.spaceOnZero){
								SMS_Typer.caseState.setUpperCase((!SMS_Typer.caseState.isUpperCase()));
								caseLabel=SMS_Typer.caseState.getCaseLabel();	
							}
							else{
								virtPressed=57;
								typeChar=true;
							}
						}
						keyStrokes++;
						repaint();
						break;
					// Star cycles languages, reloads the label and cell images and switches the
					// decoder into numeric mode when the new language code matches "123".
					case Canvas.KEY_STAR:
						SMS_Typer.languageManager.nextLanguage();
						language=SMS_Typer.languageManager.getCode();
						altCellImages=SMS_Typer.languageManager.getImages();
						if(SMS_Typer.languageManager.getCode()=="123"){
							keyMap.enableNumericMode();
						}
						else{
							keyMap.disableNumericMode();
						}
						keyStrokes++;

						repaint();
						break;
					// Zero typed as virtual key 50 appends '0' at once; otherwise, with
					// spaceOnZero, no decoder result becomes virtual key 57, a space, and without
					// it zero only toggles case.
					case Canvas.KEY_NUM0:
						virtPressed=keyMap.pressKey(0);
						if(virtPressed==50){
							layout=keyMap.getMode();
							typeChar=true;
							txt.resetScroll();

							keyStrokes++;
							repaint();
							break;
						}
						else if(SMS_Typer.spaceOnZero){
							if(virtPressed==-1){
								virtPressed=57;
							}
							layout=keyMap.getMode();
							typeChar=true;
						}
						else{
							SMS_Typer.caseState.setUpperCase((!SMS_Typer.caseState.isUpperCase()));
							caseLabel=SMS_Typer.caseState.getCaseLabel();
						}
						txt.resetScroll();

						keyStrokes++;
						repaint();
						break;
					// Each of digit keys 1–4 and 6–9 feeds the decoder, reloads cell states and
					// ring mode and types only when the decoder returns a virtual key other than
					// -1.
					case Canvas.KEY_NUM1:
						virtPressed=keyMap.pressKey(1);
						cellStates=keyMap.getKeyState();
						layout=keyMap.getMode();
						if(layout.thirdRing){
							altlayout=true;
						}
						txt.resetScroll();

						repaint();
						if(virtPressed!=-1)
						typeChar=true;
						keyStrokes++;
						break;
					case Canvas.KEY_NUM2:
						virtPressed=keyMap.pressKey(2);
						cellStates=keyMap.getKeyState();
						layout=keyMap.getMode();
						if(layout.thirdRing){
							altlayout=true;
						}

						txt.resetScroll();

						repaint();
						if(virtPressed!=-1)
						typeChar=true;
						keyStrokes++;
						break;
					case Canvas.KEY_NUM3:
						virtPressed=keyMap.pressKey(3);
						cellStates=keyMap.getKeyState();
						layout=keyMap.getMode();
						if(layout.thirdRing){
							altlayout=true;
						}
						txt.resetScroll();

						repaint();
						if(virtPressed!=-1)
							typeChar=true;
						keyStrokes++;
						break;
					case Canvas.KEY_NUM4:
						virtPressed=keyMap.pressKey(4);
						cellStates=keyMap.getKeyState();
						layout=keyMap.getMode();
						if(layout.thirdRing){
							altlayout=true;
						}
						txt.resetScroll();

						repaint();
						if(virtPressed!=-1)
							typeChar=true;
						keyStrokes++;
						break;
					// Key 5 only moves the decoder and, in the third ring, switches to the spread
					// layout; it never types and keeps the scroll position.
					case Canvas.KEY_NUM5:
						virtPressed=keyMap.pressKey(5);
						cellStates=keyMap.getKeyState();
						layout=keyMap.getMode();
						if(layout.thirdRing){
							altlayout=false;
						}
						keyStrokes++;

						repaint();
						break;
					case Canvas.KEY_NUM6:
						virtPressed=keyMap.pressKey(6);
						cellStates=keyMap.getKeyState();
						layout=keyMap.getMode();
						if(layout.thirdRing){
							altlayout=true;
						}
						txt.resetScroll();

						repaint();
						if(virtPressed!=-1)
							typeChar=true;
						keyStrokes++;
						break;
					case Canvas.KEY_NUM7:
						virtPressed=keyMap.pressKey(7);
						cellStates=keyMap.getKeyState();
						layout=keyMap.getMode();
						if(layout.thirdRing){
							altlayout=true;
						}
						txt.resetScroll();

						repaint();
						if(virtPressed!=-1)
							typeChar=true;
						keyStrokes++;
						break;
					case Canvas.KEY_NUM8:
						virtPressed=keyMap.pressKey(8);
						cellStates=keyMap.getKeyState();
						layout=keyMap.getMode();
						if(layout.thirdRing){
							altlayout=true;
						}
						txt.resetScroll();

						repaint();
						if(virtPressed!=-1)
							typeChar=true;
						keyStrokes++;
						break;
					case Canvas.KEY_NUM9:
						virtPressed=keyMap.pressKey(9);
						cellStates=keyMap.getKeyState();
						layout=keyMap.getMode();
						if(layout.thirdRing){
							altlayout=true;
						}
						txt.resetScroll();

						repaint();
						if(virtPressed!=-1)
							typeChar=true;
						keyStrokes++;
						break;
					}

			}
		}
		if(typeChar){
			if(virtPressed<50){

				if(SMS_Typer.caseState.isUpperCase()){
					newChar=SMS_Typer.languageManager.getUpperChar(virtPressed);
				}
				else{
					newChar=SMS_Typer.languageManager.getLowerChar(virtPressed);	
				}
			}
			else{
				switch(virtPressed){
				case 50:
					newChar='0';
					break;
				case 55:
					newChar='5';
					break;
				case 57:
					newChar=' ';
					break;
				case 56:
					newChar='\u221e';
					break;
				}				
			}
			// At 459 characters the character is dropped, and lastChar, lastKeyTyped and lastKey
			// keep their earlier values.
			if(textlen<459){
				str.append(newChar);
				textlen++;
				charCount++;
				if(this.needsTransliteration(newChar)){
					transliterate=true;
				}
				// updateCommands runs only when the flag changes, so Translit appears with the
				// first character that needs it and leaves on the first append after the
				// transliterate command cleared the flag.
				if(transliterate!=prevtransliterate){					
					updateCommands();
				}			
				prevtransliterate=transliterate;
				lastChar=newChar;
				lastKeyTyped=true;
				lastVirtualKey=virtPressed;
				lastKey=key;
			}
			typeChar=false;
			
		}
		else{
			lastKeyTyped=false;
			lastKey=key;
		}
		repaint();

	}

	public final void pointerDragged(int x,int y) {	}

	public final void pointerPressed(int x,int y) {}

	public final void pointerReleased(int x,int y) {}
	

	private StringBuffer str2;
	/**
	 * Rebuilds the buffer into str2, writing each character that needs transliteration as one to
	 * three Latin characters and copying the rest; nothing happens unless fl and the transliterate
	 * flag are both true.
	 */
	private void transliterate(boolean fl){
		int i=0;
		int ln=0;
		
		if(fl&&transliterate){
			str2=new StringBuffer(459);			
			char[] bb=new char[1];
			while(i<textlen){
				str.getChars(i, i+1, bb, 0);
				if(needsTransliteration(bb[0])){
					char transl=transliterateChar(bb[0],true);
					// Multi-letter results append exChar1 and, when non-zero, exChar2; for example
					// 'Щ' gives (char)83, which is 'S', then 'C' and 'H', so one character becomes
					// three.
					if(extraChars){
						str2.append(transl);
						ln++;
						str2.append(exChar1);
						ln++;
						if(exChar2!=0){
							str2.append(exChar2);
							ln++;
						}
					}
					else{
						str2.append(transl);
						ln++;	
					}
				}
				else{
					str2.append(bb[0]);					
					ln++;
				}				
				i++;
			}	
			// The new length replaces textlen and charCount and may exceed 459, after which
			// keyReleased appends nothing more until Delete shortens it.
			if(ln>0){
				str=str2;
				charCount=ln;
				textlen=ln;
				txt.resetScroll();
			}
		}
	}

	/**
	 * Maps one Cyrillic character to the Latin code in out, cast to char on return, and sets
	 * extraChars, exChar1 and exChar2 for sequences of two or three letters; characters not
	 * needing transliteration come back unchanged.
	 */
	private char transliterateChar(char ch, boolean fl){
		int out=0;
		if(fl&&transliterate){
			if(!needsTransliteration(ch)){
				return ch;
			}
			// Cleared on each mapped character so a two-letter result from the previous character
			// cannot carry over.
			extraChars=false;
			switch (ch){
			case 'А':
				out=65;
				break;
			case 'Б':
				out=66;
				break;
			case 'В':
				out=86;
				break;
			case 'Г':
				out=71;
				break;
			case 'Д':
				out=68;
				break;
			case 'Е':
				out=69;
				break;
			case 'Ё':
				out=74;//JO
				extraChars=true;
				exChar1='O';
				exChar2=0;
				break;
			case 'Є':
				out=89;//YE
				extraChars=true;
				exChar1='E';
				exChar2=0;
				break;
			case 'І':
				out=73;
				break;
			case 'Ї':
				out=89;//YI
				extraChars=true;
				exChar1='I';
				exChar2=0;
				break;
			
			case 'Ж':
				out=90;//ZH
				extraChars=true;
				exChar1='H';
				exChar2=0;
				break;
			case 'З':
				out=90;
				break;
			case 'И':
				out=73;
				break;
			case 'Й':
				out=74;
				break;			
			case 'К':
				out=75;
				break;
			case 'Л':
				out=76;
				break;
			case 'М':
				out=77;
				break;
			case 'Н':
				out=78;
				break;
			case 'О':
				out=79;
				break;
			case 'П':
				out=80;
				break;
			case 'Р':
				out=82;
				break;
			case 'С':
				out=83;
				break;
			case 'Т':
				out=84;
				break;
			case 'У':
				out=85;
				break;
			case 'Ў':
				out=85;
				break;
			case 'Ф':
				out=70;
				break;
			case 'Х':
				out=72;
				break;
			case 'Ц':
				out=67;
				break;
			case 'Ч':
				out=67;//CH
				extraChars=true;
				exChar1='H';
				exChar2=0;
				break;
			case 'Ш':
				out=83;//SH
				extraChars=true;
				exChar1='H';
				exChar2=0;
				break;
			case 'Щ':
				out=83;//SHCH
				extraChars=true;
				exChar1='C';
				exChar2='H';
				break;
			case 'Ъ':
				out=35;
				break;
			case 'Ы':
				out=89;
				break;
			case 'Ь':
				out=39;
				break;
			case 'Э':
				out=74;//JE
				extraChars=true;
				exChar1='E';
				exChar2=0;
				break;
			case 'Ю':
				out=74;//JU
				extraChars=true;
				exChar1='U';
				exChar2=0;
				break;
			case 'Я':
				out=74;//JA
				extraChars=true;
				exChar1='A';
				exChar2=0;
				break;
			case 'а':
				out=97;
				break;
			case 'б':
				out=98;
				break;
			case 'в':
				out=118;
				break;
			case 'г':
				out=103;
				break;
			case 'д':
				out=100;
				break;
			case 'е':
				out=101;
				break;
			case 'ё':
				out=106;//jo
				extraChars=true;
				exChar1='o';
				exChar2=0;
				break;
			
			case 'ж':
				out=122;//ZH
				extraChars=true;
				exChar1='h';
				exChar2=0;
				break;
			case 'з':
				out=122;
				break;
			case 'и':
				out=105;
				break;
			case 'й':
				out=106;
				break;			
			case 'к':
				out=107;
				break;
			case 'л':
				out=108;
				break;
			case 'м':
				out=109;
				break;
			case 'н':
				out=110;
				break;
			case 'о':
				out=111;
				break;
			case 'п':
				out=112;
				break;
			case 'р':
				out=114;
				break;
			case 'с':
				out=115;
				break;
			case 'т':
				out=116;
				break;
			case 'у':
				out=117;
				break;
			case 'ў':
				out=117;
				break;
			case 'ф':
				out=102;
				break;
			case 'х':
				out=104;
				break;
			case 'ц':
				out=99;
				break;
			case 'ч':
				out=99;//CH
				extraChars=true;
				exChar1='h';
				exChar2=0;
				break;
			case 'ш':
				out=115;//SH
				extraChars=true;
				exChar1='h';
				exChar2=0;
				break;
			case 'щ':
				out=115;//SHCH
				extraChars=true;
				exChar1='c';
				exChar2='h';
				break;
			case 'ъ':
				out=35;
				break;
			case 'ы':
				out=121;
				break;			
			case 'ь':
				out=39;
				break;
			case 'э':
				out=106;//je
				extraChars=true;
				exChar1='e';
				exChar2=0;
				break;
			case 'ю':
				out=106;//ju
				extraChars=true;
				exChar1='u';
				exChar2=0;
				break;
			case 'я':
				out=106;//ja
				extraChars=true;
				exChar1='a';
				exChar2=0;
				break;
			case 'і':
				out=105;
				break;
			case 'ї':
				out=121;//YI
				extraChars=true;
				exChar1='i';
				exChar2=0;
				break;
			case 'є':
				out=121;//YE
				extraChars=true;
				exChar1='e';
				exChar2=0;
				break;
			case '’':
				out=39;
				break;
			default:
				out=63;//question mark
				break;
			}
		}
		// When fl or the transliterate flag is false, out is still 0 and the char 0 is returned.
		return (char)out;
	}

	/**
	 * ASCII characters never need transliteration; above 127 every character does except the
	 * eleven code points listed below.
	 */
	private boolean needsTransliteration(char ch){
		boolean trans=false;
		if(ch>127){
			switch (ch){
			case '\u1b00':
				trans=false;
				break;
			case '\u1b0a':
				trans=false;
				break;
			case '\u1b14':
				trans=false;
				break;
			case '\u1b28':
				trans=false;
				break;
			case '\u1b29':
				trans=false;
				break;
			case '\u1b2f':
				trans=false;
				break;
			case '\u1b3c':
				trans=false;
				break;
			case '\u1b3d':
				trans=false;
				break;
			case '\u1b3e':
				trans=false;
				break;
			case '\u1b40':
				trans=false;
				break;
			case '\u1b65':
				trans=false;
				break;
			default:	
				trans=true;
			}
		}
		return trans;		
	}
	
	private static int charCount;
	/**Virtual key of the last typed character*/
	private int lastVirtualKey;
	/**
	 * Statistics are saved before the address is checked, so even an attempt without an address
	 * records them; an IOException from sending goes to the caller.
	 */
	public final void sendMessage() throws IOException{

		if(charCount!=0){
			if(keyStrokes!=0){
				midlet.saveStatistics(keyStrokes, charCount);					
			}
		}
		if(SMS_Typer.address.length()==0){
			String ad="Message hasn't been sent.Probably incorrect address.\n"	+
			" Не удалось послать сообщение. Вероятно некорректный номер";
			midlet.showInfo(ad);
			return;
		}
		else{
			try {
				midlet.sendSms(str.toString());
			} catch (IOException e1) {				
				throw e1;					
			}
		}		
	}

	 /**
	  * Send is offered only when a recipient address is set, Translit only while the transliterate
	  * flag is set; both are added or removed on each call.
	  */
	 public final void updateCommands(){

		 if(SMS_Typer.address.length()!=0){
			 addCommand(SMS_Typer.cmdSend);
		 }
		 else{
			 removeCommand(SMS_Typer.cmdSend);
		 }
		 if(transliterate){
			 addCommand(SMS_Typer.cmdTranslit);
		 }
		 else{
			 removeCommand(SMS_Typer.cmdTranslit);
		 }
	 }
	 
	public final void commandAction(Command command, Displayable screen) {

		// Sets closed and draw so the next paint only clears the canvas, then shows the menu list.
		if (command == SMS_Typer.cmdExit) {
			draw=true;
			closed=true;
			if(charCount!=0){
				if(keyStrokes!=0){
					midlet.saveStatistics(keyStrokes, charCount);
				}
			}
			Display d=Display.getDisplay(midlet);
			d.setCurrent(SMS_Typer.menuList);
		}
		// Removes the last character of the buffer; charCount is left as it is, so the saved
		// statistics still count deleted characters.
		if (command == SMS_Typer.cmdDelete) {
			if(textlen>0){
				textlen--;
				str.deleteCharAt(textlen);
				repaint();
			}
		}
		if (command == SMS_Typer.cmdRecipient) {
			if(charCount!=0){
				if(keyStrokes!=0){
					midlet.saveStatistics(keyStrokes, charCount);					
				}
			}
			RecipientForm form;
			try {

				// Builds the recipient screen from the midlet's screen class table; any exception,
				// including a failed cast, is shown as info text.
				form=(RecipientForm)(screen= (Displayable) midlet.screenClasses[5].newInstance());
				// The two configure flags depend on whether any characters were typed; the form
				// gets this canvas to work with.
				if(charCount!=0){
					form.configure(true, false, this);
				}
				else{
					form.configure(false, true, this);
				}
				Display.getDisplay(midlet).setCurrent(screen);
			}
			catch (Exception e) {
				midlet.showInfo(e.toString());
			}

		}
		
		// Runs only while the flag is set; clearing it hides the command on the next typed
		// character, and refreshTrans makes the next paint pass the rewritten text with a refresh.
		if (command == SMS_Typer.cmdTranslit && transliterate) {
			transliterate(true);
			transliterate=false;
			refreshTrans=true;
			repaint();
		}

		// An IOException from sending is caught and dropped here, so the canvas stays on screen.
		if (command == SMS_Typer.cmdSend) {

			try {
				this.sendMessage();
			} catch (IOException e) {
			}

		}
	}
}
