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
		int _res = 0;
		int _ten = 0;
		int _hyn = 0;

		midlet = SMS_Typer.getInstance();

		final int keyStrokes = SMS_Typer.caseState.getKeyStrokes();
		final int charsCount = SMS_Typer.caseState.getCharCount();

		// Show typing statistics
		append( Strings.statisticsHeader + "\n");
		append(Strings.charsCountLabel + charsCount + "\n");
		append( Strings.keyStrokesLabel + keyStrokes + "\n");
		if (charsCount != 0 && keyStrokes != 0) {
			int k = ((10 * keyStrokes) / charsCount),
					l = ((100 * keyStrokes) / charsCount);
			_res = keyStrokes / charsCount;
			_ten = k - (_res * 10);
			_hyn = l - (_res * 100) - (_ten * 10);
		}
		append( Strings.ratioLabel + " " + _res + "."+_ten+_hyn);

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
