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
		
		super(Texts.helpTitle);
		midlet = SMS_Typer.getInstance();

		// Show frequently used shortcuts
		append (""+ "1-4,6-9 - "+ Texts.helpLetterKeys +";\n");
		append ("5 - "+Texts.helpKey5+";\n");
		append ("* - "+Texts.helpKeyStar+";\n");
		append ("0 - "+Texts.helpKey0+";\n");
		append ("# - "+Texts.helpKeyHash+";\n");
		append (""+ Texts.helpExtraKey1 +" - "+Texts.helpExtraAction1+";\n");
		append (""+ Texts.helpExtraKey2 +" - "+Texts.helpExtraAction2+";\n");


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
