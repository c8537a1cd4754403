/*
 * Wraps a string into lines that fit a rectangle and draws them through a stored Graphics, adding
 * a scrollbar and a movable window when there are more lines than rows. setText stores the
 * geometry, appends an end marker and runs the layout, which fills pages (line text) and breaks
 * (line start indexes). paint then draws either all lines or visibleStrings, which scrollUp,
 * scrollDown and resetScroll shift through scrollOffset.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// ==========================================================================
// Class: ScrollingText
// ==========================================================================
public final class ScrollingText
{
	// Rectangle geometry
	private int x;
	private int y;
	private int width;
	private int height;

	private String text;
	private int textLength;
	private Font font;		// Text appearance
	private javax.microedition.lcdui.Graphics graphics;

	private int lineHeight;
	private int linesPerPage;
	private int textWidth;
	private int pageCount;		 // number of wrapped lines

	// Spacing options
	// Padding
	public int paddingX = 3;			
	// Free space margin for required variations                  
	public int margin = 6;

	// Contains lines from the scroller    

	private String pages[]	=	new String[50];
	/**
	 * Holds the window that is drawn; the fill loops write linesPerPage + 1 slots, one more than
	 * paint draws.
	 */
	private String visibleStrings[]	= new String[25];
	// Indices of lines 
	private int breaks[]	= new int[50];
	// In pixels        
	private int remainder = 0;
	            
	// Index of last available line
	private int lastLine = 0;
	// @See wrapByCharacters() implementation
	private boolean haveDeleted = false;
	// Marker appended to the end of the text
	private String addonSep = "|";

	private boolean wordWrap = false;

	// True if must be scrolling
	public boolean scrolling = false;
	// Scrolling state flag
	private boolean vscrollOn = false;

	// This value is used to handle vertical scrolling.
	// It is changed by scrollUp and scrollDown routines
	private int scrollOffset = 0;

    public ScrollingText() {
        super();
        
        // Start from index zero
        breaks[0] = 0;
    }

    //set Info
    public final void setText( Graphics g, String text, int x, int y, int w, int h, int textLength, Font font, boolean wordWrap )	{                                       

		graphics = g;

		// ...now add the end marker
		this.text = (text + addonSep);

		//Position settings
		this.x				= x;
		this.y				= y;
		this.width			= w;
		this.height			= h;
		// Used as the end index of the last line, so it counts the appended marker.
		this.textLength		= textLength + 1;      // +1 for the end marker

		this.font			= font;
		this.wordWrap		= wordWrap;

		layoutText();
	}  

	//Base info about current rect fill
	private int layoutText()				  {                                      
		int err=0;
		lineHeight		= font.getHeight();

		//Can't display a given text for this rectangle size
        if( lineHeight > height-margin )	{
            linesPerPage = 0;
            err = -1;
            return err;
        }

        // Example: height 45 and lineHeight 12 give 43/12 = 3 rows and a remainder of 9; as 9 > 6
        // it is halved to 4, and paint shifts the rows down by 2.
        linesPerPage    = (height-2) / lineHeight;
        remainder       = (height - (linesPerPage*lineHeight));

        if( remainder > lineHeight/2 ) remainder = remainder/2;
           
        textWidth	= font.stringWidth( text );

        if( wordWrap ) {
            err = wrapByWords();
        } else {               //do simple wrap

            if (textWidth < width-margin && pageCount<=1)  {
                lastLine = 1;
                breaks[lastLine]	= this.textLength;
                pages[lastLine-1]	= new String( text.substring(0, breaks[lastLine]) );
                pageCount = 1;
            } else {
                err = wrapByCharacters();
            }
        }
        return err;
	}	


	private int wrapByWords()		{
		//                WORD wrapping
        int err = 0;
        int delta;

        int addbr=0;

        textWidth	= font.stringWidth( text );

        if (textWidth < width-margin && pageCount<=1)  {
            lastLine = 1;
            breaks[lastLine]	= this.textLength;
            pages[lastLine-1]	= new String( text.substring(0, breaks[lastLine]) );
            pageCount = 1;
            return err;
        } else {
            int iWrap = textWidth / (width-margin)+1;

            // head is the line being placed; the loop stops at the first line whose rest is
            // narrower than width - margin, and that line becomes the last.
            int head;
            // lines wrapped by words can need more than the estimate: go on while the rest is too wide
            for (head=1;font.stringWidth( text.substring(breaks[head-1]) ) >= width-margin;head++) {
                // a line past the old ones has no old break to start from: search from its start
                if( breaks[head]+addbr-5 <= breaks[head-1] ) addbr = breaks[head-1]+6-breaks[head];
                // Scans the end forward from five characters before the old break plus addbr until
                // the line reaches width - margin; setting delta to 60 ends the scan.
                for( delta=-5; delta<60; delta++ ) {                                   
                    String sub = new String( text.substring(breaks[head-1], breaks[head]+delta+addbr) );

                    int iWid	= font.stringWidth( sub );
                    if(  iWid >= width-margin ) {
                        // The break sits one character before the overflow, then moves to just
                        // after the line's last space: in 'hello world' overflowing at 'r', it
                        // moves from 8 to 6, giving the line 'hello '.
                        int newBreak = breaks[head]+delta+addbr - 1;
                        // break after the line's last space, so that no word is split
                        int space = text.lastIndexOf( ' ', newBreak );
                        if( space > breaks[head-1] ) newBreak = space + 1;
                        // addbr carries this break's shift from its old value over to the next
                        // line's scan.
                        addbr = newBreak - breaks[head];
                        breaks[head] = newBreak;
                        pages[head-1]	= new String( text.substring(breaks[head-1], breaks[head]) );                          
                        delta		= 60;
                    }
                }
            }
            iWrap = head;

            //final line

            String sub = new String( text.substring(breaks[head-1], this.textLength ));

            int iWid	= font.stringWidth( sub );
            // If the rest up to textLength is still too wide, it is cut from the end until it
            // fits, and the cut part becomes one extra line.
            if(  iWid >= width-margin ) {

                for( delta=1; delta<60; delta++ ) {
                     String cut =  new String( text.substring(breaks[head-1], this.textLength-delta  ));
                    int iWidcut	= font.stringWidth( cut );

                    if ( iWidcut < width-margin ) {
                        breaks[iWrap] = this.textLength-delta ;
                        pages[head-1]	= new String( text.substring(breaks[head-1], breaks[head]) );
                        delta = 60;
                    }
                }
                breaks[iWrap+1] = this.textLength ;
                pages[iWrap]	= new String( text.substring(breaks[head], breaks[iWrap+1]) );
                iWrap++;
            } else {
                breaks[iWrap] = this.textLength ;
                pages[head-1]	= new String( text.substring(breaks[head-1], breaks[head]) );
            }
        
            //Delete lines past the new end
            if( iWrap < pageCount) {
                for( delta=iWrap; delta<=pageCount; delta++ ) {
                    pages[delta] = null;
                    breaks[delta+1] = 0;
                }
            }
            pageCount	= iWrap;
            lastLine	= pageCount;

        }

		wordWrap = false;
        return err;
	}


	private int wrapByCharacters()		{
		//                 CHARACTER wrap
        int err = 0;

		if (!wordWrap) 	{                                  
            // The first layout estimates the line count from the total width: 250 pixels over a
            // usable 100 gives 3.
            if (lastLine == 0)	{
                lastLine = textWidth / (width-margin)+1;
            }else {
                // A recorded end past textLength means the text got shorter; a last line of one
                // character is dropped, and haveDeleted makes the next step keep the line above at
                // its old end.
                if( breaks[lastLine] > textLength ) {

                    if( pages[lastLine-1].length() == 1 ) {
                        pages[lastLine-1] = null;
                        lastLine--;
                        pageCount = lastLine;
                        haveDeleted = true;
                    }
                }
                else	{
                    final String sub = new String( text.substring( breaks[lastLine-1] ) );

                    final int iWid	= font.stringWidth( sub );
                    if(  iWid >= width-margin ) {
                        lastLine++;
                    } 
                }
            }

            // When the count changes, the new last line starts two positions before textLength;
            // since textLength includes the marker, the line holds the character before the marker
            // and the marker. Earlier lines are rebuilt from their breaks.
            if( pageCount != lastLine ) {
                //Add record                
                breaks[lastLine-1] = textLength - 2;
                for( int head=1; head<lastLine; head++ ) {
                    pages[head-1]	= new String( text.substring(breaks[head-1], breaks[head]) );
                }
                breaks[lastLine] = textLength ;
                pages[lastLine-1]	= new String( text.substring(breaks[lastLine-1], breaks[lastLine]) );

                pageCount	= lastLine;
            }                                     
            else            {
                // With the same count, the last line runs to the end of the text, or keeps its old
                // end right after a line was dropped.
                if( !haveDeleted ) {
                    breaks[lastLine] = textLength ;
                    pages[lastLine-1]	= new String( text.substring(breaks[lastLine-1]) );
                }
                else {
                    pages[lastLine-1]	= new String( text.substring(breaks[lastLine-1], breaks[lastLine]) );
                    haveDeleted = false;
                }
            }
		}    

		//End of wrapByCharacters()      
        return err;
    }

	public final void paint() {
		// Draw lines to buffer
		int offset	= 0;
		int halfRemainder = (remainder)/2;

		//Standard way with one rect fill
        if (pageCount<= linesPerPage)  {
            for (int i = 0;  i < pageCount;  i++)  {
                graphics.drawString( pages[i], x + paddingX,
                				y + halfRemainder+1 +(i*lineHeight) ,
				Graphics.TOP|Graphics.LEFT );
            }
            scrolling = false;
            return;
		}
			
		scrolling = true; 
		// Without scrolling, the window ends at the last line: with 7 lines and 4 rows, the slots
		// take pages[3] onward and pages 3 to 6 are drawn.
		if( !vscrollOn )   {
            for( int head = linesPerPage, k=0; head >=0; head--,k++ ) {
                int currString = pageCount-head;

                visibleStrings[k] = pages[currString];
            }
        }

		drawScrollbar();

        for (int i = 0;  i < linesPerPage;  i++)  {
            graphics.drawString( visibleStrings[i], x + paddingX,
						y + halfRemainder + 1 +(i*lineHeight),
		Graphics.TOP|Graphics.LEFT);
		}
    }    


    private void drawScrollbar() {

        //*** Vertical ***
		// Draw vertical line on the right of the rectangle -----------------------------
		// Initialize temporary working variables
		int p		= 0;
		int q		= 0;
		int vert_y1 = 0;
		int vert_y2 = 0;


        // The rail runs the full height; the thumb is the gap between two segments drawn one pixel
        // to its right.
        graphics.drawLine( x+width-2 ,y,
                            x+width-2 ,(y+height));

		// p is the visible share in percent and q the thumb length, at least 2; pageCount is
		// larger than linesPerPage here, so it is not zero.
		p = (linesPerPage*100) / (pageCount);
		q = (height * p) / 100;

		if( q < 2) q = 2;

		// Example: height 60, 4 of 8 lines and offset 2 give q 30, vert_y1 15 and vert_y2 14,
		// leaving a gap from y+14 to y+44.
		p = (scrollOffset*100 ) / pageCount;
		vert_y1 = (height * p) / 100;

		vert_y2 = height - vert_y1 - q - 1;	// -1 corrects the cursor display
		if( vert_y2 < 0 ) vert_y2 = 0;

        graphics.drawLine( (x+width-1) ,y,
				(x+width-1) ,(y+vert_y2));

        graphics.drawLine( (x+width-1) ,(y+height-vert_y1-1),
				(x+width-1) ,(y+height));

    }

    // Scroll window up
    public final void scrollUp() {
		boolean scroll = false;
		int i;

		if (scrolling)				{
            for (int head = linesPerPage, k=0; head >=0; head--,k++) {
                // Shifts the window one line up; the first slot gets the smallest index, so once
                // that index would be negative nothing is copied and scrollOffset stops growing at
                // the top.
                i = pageCount-head-scrollOffset-1;

                if( i >= 0 ) {
                    visibleStrings[k] = pages[i];
                    scroll = true;
                } else {
                    head = -1;
                }
            }

            if( scroll )		 {
                vscrollOn	= true;
                scrollOffset	 += 1;
            }
		}
    }

    // Scroll window down
    public final void scrollDown()	{
		boolean scroll = false;
		int i;

		if ( scrolling && vscrollOn )				{
            for (int head = linesPerPage, k=0; head >=0; head--,k++) {
                // Shifts the window one line down; at offset 0 vscrollOn is cleared and paint
                // shows the last lines again.
                i = pageCount-head-scrollOffset+1;
                if( scrollOffset != 0 ) {
                     visibleStrings[k] = pages[i];
                    scroll = true;
				}
            }

            if( scroll )  {
                scrollOffset	-= 1;
                if( scrollOffset == 0 )		{
                    vscrollOn =  false;
                }
			}
		}
    }

    public final void resetScroll(){
		vscrollOn = false;
		scrollOffset = 0;
	}

} // end of ScrollingText
