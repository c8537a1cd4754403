/*
 * A help screen that lists what each key does. The constructor appends one line per key or key
 * group, pairing a key label with its localized text from Strings. It then registers itself for
 * the shared exit command, which sends the display back to the main menu list.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

// Simple help form that lists button mappings        
       
public final class KeyHelpForm
	extends Form
	implements CommandListener
{
	private static SMS_Typer midlet = null;


    public KeyHelpForm() {
		
		super(Strings.helpTitle);
		// Kept in a static field so that commandAction can reach the Display later; each new form
		// overwrites it.
		midlet = SMS_Typer.getInstance();

		// Show frequently used shortcuts
		append (""+ "1-4,6-9 - "+ Strings.helpLetterKeys +";\n");
		append ("5 - "+Strings.helpKey5+";\n");
		append ("* - "+Strings.helpKeyStar+";\n");
		append ("0 - "+Strings.helpKey0+";\n");
		append ("# - "+Strings.helpKeyHash+";\n");
		append (""+ Strings.helpExtraKey1 +" - "+Strings.helpExtraAction1+";\n");
		append (""+ Strings.helpExtraKey2 +" - "+Strings.helpExtraAction2+";\n");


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
	} // Ctor


  
    public final void commandAction( Command c, Displayable s ) {
        if (c == SMS_Typer.cmdExit) {
            Display.getDisplay(midlet).setCurrent(SMS_Typer.menuList);
		}
	}
}
