/*
 * Lets the user choose whether key 0 or key # types a space, with the other key toggling case, and
 * stores the choice in SMS_Typer.spaceOnZero. The list opens with the current setting selected,
 * and every command returns to the menu list.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class InputModeList extends List implements CommandListener {

    public static String[] modeLabels = {"0-space, #-ABC/abc", "0-ABC/abc,#-space"};
    private static SMS_Typer typer;

    public InputModeList() {
        super(Strings.keyLayoutTitle, List.EXCLUSIVE, modeLabels, null);
        typer = SMS_Typer.getInstance();
        set(0, "0-" + Strings.spaceLabel + " ,#-ABC/abc", null);
        set(1, "0-ABC/abc, #-" + Strings.spaceLabel, null);
        // Both entries were just rebuilt with the localized space word. Index 0 means space on 0
        // and index 1 means space on #, and the preselection mirrors spaceOnZero.
        if (SMS_Typer.spaceOnZero == true) {
            setSelectedIndex(0, true);
            setSelectedIndex(1, false);
        } else {
            setSelectedIndex(0, false);
            setSelectedIndex(1, true);
        }
        try {
            this.setCommandListener(this);
            this.addCommand(SMS_Typer.cmdMenuOpen);
            this.addCommand(SMS_Typer.cmdExit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        int controlStyle;
        // Exit leaves spaceOnZero unchanged; any other command saves the selected entry.
        if (command == SMS_Typer.cmdExit) {
            Display.getDisplay(typer).setCurrent(SMS_Typer.menuList);
            return;
        }

        if ((controlStyle = getSelectedIndex()) != 0) {
            SMS_Typer.spaceOnZero = false;
        } else {
            SMS_Typer.spaceOnZero = true;
        }

        Display.getDisplay(typer).setCurrent(SMS_Typer.menuList);
    }
}
