/*
 * A settings list with two rows, menu language and space button. The constructor replaces the
 * placeholder labels with localized strings, sets the static languageCodes and registers the open
 * and exit commands. Choosing a row builds a new LanguageMenu or InputModeList and shows it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

// Settings menu: menu language and space button choice
       
public final class SettingsMenu
	extends List
	implements CommandListener
{
	// Setting Menu Commands labels
	public static String[] lblMoreMenu =

			{"Menu Language", "Space button"};

	// Language choices offered for the menu
	public static String[] languageCodes;

	private static SMS_Typer midlet = null;
	private InputModeList spaceButtonScreen;
    private LanguageMenu languageScreen;



    public SettingsMenu()  {

		// lblMoreMenu only sets the number of rows; both texts are replaced right below.
		super(Strings.settingsTitle, List.IMPLICIT, lblMoreMenu, null);
		midlet = SMS_Typer.getInstance();

		// Translate labels into current locale
		set( 0, Strings.menuLanguageLabel, null );
		set( 1, Strings.spaceButtonLabel, null );


        languageCodes = new String[] {"Auto", "By", "En", "Ru"};

		// register command handling
		try
		{
			setCommandListener(this);
			addCommand (SMS_Typer.cmdMenuOpen);
			addCommand (SMS_Typer.cmdExit);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
    }

	
    public final void commandAction( Command c, Displayable s ) {
		final SMS_Typer mid = midlet;

		// Exit returns to the main menu before the selection is read; any other command opens the
		// screen for the selected row.
		if (c == SMS_Typer.cmdExit)	{
			Display.getDisplay(mid).setCurrent(SMS_Typer.menuList);
			return;
		}

		switch (getSelectedIndex())
		{			
			
            // Change Menu Language
			case 0:
                // A new screen is built each time a row is chosen, so earlier instances are not
                // reused.
                languageScreen = new LanguageMenu();
                Display.getDisplay(mid).setCurrent(languageScreen);
				break;

			// Space button setting
			case 1:
				spaceButtonScreen = new InputModeList();
				Display.getDisplay(mid).setCurrent(spaceButtonScreen);
				break;
		}
	}
}
