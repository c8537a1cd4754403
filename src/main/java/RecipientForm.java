/*
 * Shows a phone-number field for the message recipient, and each of its commands copies what the
 * user typed into SMS_Typer.address. configure must run before any command arrives, since it sets
 * the shared typer, the field and the TypingCanvas to return to. Ok refreshes that canvas's
 * commands and goes back to it, Exit goes to the menu list, and Send calls the canvas's
 * sendMessage when the address is not empty.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class RecipientForm extends Form implements CommandListener {

    private static SMS_Typer typer;
    private static TextField addressField;
    private static TypingCanvas callback;

    public RecipientForm() {
        super(Strings.recipientTitle);
    }

    public final void configure(final boolean hasSendCommand, final boolean ready, final TypingCanvas main) {
        RecipientForm.callback = main;
        typer = SMS_Typer.getInstance();

        try {
            // The field accepts at most 20 characters under the PHONENUMBER constraint; MIDP
            // throws IllegalArgumentException if SMS_Typer.address is longer than that or breaks
            // the constraint.
            addressField = new TextField(Strings.recipientPrompt + " " + Strings.recipientTitle + ":\n", SMS_Typer.address, 20, TextField.PHONENUMBER);
        } catch (IllegalArgumentException illegalArgs) {
            System.out.println("Misformed phone number.");
        }
        append(addressField);

        try {
            this.setCommandListener(this);
            // Send mode offers Send and Ok; otherwise a ready caller gets Ok and any other caller
            // gets Exit.
            if (hasSendCommand) {
                addCommand(SMS_Typer.cmdSend);
                addCommand(SMS_Typer.cmdOk);
            } else {
                if (ready) {
                    addCommand(SMS_Typer.cmdOk);
                } else {
                    addCommand(SMS_Typer.cmdExit);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void commandAction(final Command command, final Displayable displayable) {
        Display display = Display.getDisplay(typer);

        if (command == SMS_Typer.cmdExit) {
            SMS_Typer.address = addressField.getString();
            display.setCurrent(SMS_Typer.menuList);
        }
        if (command == SMS_Typer.cmdOk) {
            SMS_Typer.address = addressField.getString();
            if (callback != null) {
                callback.updateCommands();
            }
            display.setCurrent(callback);

        }

        if (command == SMS_Typer.cmdSend) {
            SMS_Typer.address = addressField.getString();
            // An empty field is rejected with an info message before sendMessage is reached.
            if (addressField.getString().length() == 0) {
                typer.showInfo("Message hasn't been sent.Probably incorrect address.\n \u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u0441\u043b\u0430\u0442\u044c \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435. \u0412\u0435\u0440\u043e\u044f\u0442\u043d\u043e \u043d\u0435\u043a\u043e\u0440\u0440\u0435\u043a\u0442\u043d\u044b\u0439 \u043d\u043e\u043c\u0435\u0440");
                return;
            }
            try {
                // Any exception from sendMessage is swallowed, so the success message appears only
                // when the call returns normally.
                callback.sendMessage();
                typer.showInfo("\u041cessage has been sent correctly. \u0421\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435 \u043f\u043e\u0441\u043b\u0430\u043d\u043e \n");
            } 
            catch (IOException e) {
            }
            catch (Exception e) {
            }
        }
    }
}
