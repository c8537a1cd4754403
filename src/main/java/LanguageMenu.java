/*
 * Shows the choices of SettingsMenu.languageCodes as an exclusive list; any command but exit
 * applies the selected language by building Strings from its resource and recreating the app's
 * commands.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class LanguageMenu extends List implements CommandListener {

    // Resource files of SettingsMenu.languageCodes: Auto (the phone's locale), By, En (none: the English keys), Ru
    private static String[] files = {"strings", "strings_be", "strings_en", "strings_ru"};
    private static SMS_Typer typer;

    public LanguageMenu() {
        super(Strings.menuLanguageLabel, List.EXCLUSIVE, SettingsMenu.languageCodes, null);
        typer = SMS_Typer.getInstance();
        try {
            this.setCommandListener(this);
            this.addCommand(SMS_Typer.cmdMenuOpen);
            this.addCommand(SMS_Typer.cmdExit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command != SMS_Typer.cmdExit) {
            // The selected index picks a resource by position, so files must keep the order and
            // length of languageCodes.
            new Strings(files[getSelectedIndex()]);
            typer.createCommands();
        }
        // Every command returns to SMS_Typer.menuList, including exit.
        Display.getDisplay(typer).setCurrent(SMS_Typer.menuList);
    }
}
