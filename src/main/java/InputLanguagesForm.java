/*
 * Shows a multiple-choice list of input languages pre-ticked from LanguageManager.enabled. On Save
 * it writes the ticks back into that same array, persists them through the language store and has
 * the language manager reattach its tables. Any command then returns to the main menu.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class InputLanguagesForm extends Form implements CommandListener
{
	private  ChoiceGroup languageChoice;
	private static SMS_Typer midlet;
         
	
    public InputLanguagesForm()
    {
        super(Strings.inputLanguagesTitle);
        midlet=SMS_Typer.getInstance();
        languageChoice =createChoice();
        // setSelectedFlags needs an array at least as long as the list, so enabled must cover
        // every entry of Strings.languageItems.
        languageChoice.setSelectedFlags(LanguageManager.enabled);
            append(languageChoice);
        try
        {
            setCommandListener(this);
            addCommand(SMS_Typer.cmdSave);
            addCommand(SMS_Typer.cmdExit);
        }
       	catch(Exception ex){ex.printStackTrace();}
    }

	private ChoiceGroup createChoice()
	{
		return new ChoiceGroup(null,Choice.MULTIPLE, Strings.languageItems,null);
    }

	
    public final void commandAction(Command cmd, Displayable disp)
    {
        if(cmd==SMS_Typer.cmdSave)
        {
            // Fills LanguageManager.enabled in place; attachTables below runs even when saving
            // throws.
            languageChoice.getSelectedFlags(LanguageManager.enabled);
            LanguageStore store=SMS_Typer.languageManager.getStore();
            try{store.saveSelection(LanguageManager.enabled);}
            catch (Throwable t)
            {
            	System.out.println(t.getClass().getName() + ": " + t.getMessage());
                t.printStackTrace();
            }
            SMS_Typer.languageManager.attachTables();
       }
       // Exit reaches this line too, so it returns to the menu rather than closing the
       // application.
       Display.getDisplay(midlet).setCurrent(SMS_Typer.menuList);
     }
}
