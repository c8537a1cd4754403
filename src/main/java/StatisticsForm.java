/*
 * A form showing typing statistics read from SMS_Typer.caseState: the character count, the
 * keystroke count and the keystrokes per character. Its exit command returns to the main menu
 * list.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

// Simple statistics panel


public final class StatisticsForm
	extends Form
	implements CommandListener
{
	private static SMS_Typer midlet = null;


	public StatisticsForm()
	{
		super(Strings.statisticsTitle);
		int whole = 0;
		int tenths = 0;
		int hundredths = 0;

		midlet = SMS_Typer.getInstance();

		final int keyStrokes = SMS_Typer.caseState.getKeyStrokes();
		final int charsCount = SMS_Typer.caseState.getCharCount();

		// Show typing statistics
		append( Strings.statisticsHeader + "\n");
		append(Strings.charsCountLabel + charsCount + "\n");
		append( Strings.keyStrokesLabel + keyStrokes + "\n");
		// Prints keystrokes per character with two truncated decimals using integer math: 23
		// strokes over 10 characters give whole 2, k 23 and l 230, so tenths 3, hundredths 0 and
		// '2.30'. If either count is zero it shows '0.00'.
		if (charsCount != 0 && keyStrokes != 0) {
			int k = ((10 * keyStrokes) / charsCount),
					l = ((100 * keyStrokes) / charsCount);
			whole = keyStrokes / charsCount;
			tenths = k - (whole * 10);
			hundredths = l - (whole * 100) - (tenths * 10);
		}
		append( Strings.ratioLabel + " " + whole + "."+tenths+hundredths);

		// register command handling
		try
		{
			setCommandListener(this);
			addCommand (SMS_Typer.cmdExit);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}


	/**
	 * Watch user commands.
	 */
    public final void commandAction( Command c, Displayable s ) {
		if (c == SMS_Typer.cmdExit)		{
			Display.getDisplay(midlet).setCurrent(SMS_Typer.menuList);
		}
	}
}
