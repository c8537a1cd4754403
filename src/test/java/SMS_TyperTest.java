/*
 * JUnit tests that start SMS_Typer once and call its key and command handlers from the test
 * thread. Helpers open main-menu items, switch to English, press keys and read private fields by
 * reflection. Each step waits on Display.callSerially, so events already queued have run before a
 * check. The app's state is static and shared across tests, so restore resets recipient, space
 * key, case and language choice after each one. Sent messages are read back from the file named by
 * the sms.outbox system property.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs SMS_Typer in MicroEmulator's headless mode, in this process, and drives it as the keys and commands do.
public class SMS_TyperTest {

    /**
     * One flag per input language in LanguageManager's order; the first four on is the choice
     * restore puts back.
     */
    static final boolean[] DEFAULT_LANGUAGES = {true, true, true, true, false, false, false, false, false, false, false, false};
    /**
     * Needs -Dsms.outbox: without it getProperty gives null and new File(null) throws
     * NullPointerException when the class loads.
     */
    static final File OUTBOX = new File(System.getProperty("sms.outbox"));

    @BeforeClass
    public static void start() {
        // Also called by the exit test to start a fresh MIDlet after the first has been destroyed.
        Headless.main(new String[] {"--usesystemclassloader", "SMS_Typer"});
    }

    @After
    public void restore() throws Exception {
        // One static app serves every test, so values a test may change are reset here; the
        // languages form is reopened only when the choice differs from DEFAULT_LANGUAGES.
        SMS_Typer.address = "";
        SMS_Typer.spaceOnZero = false;
        SMS_Typer.caseState.setUpperCase(true);
        if (!java.util.Arrays.equals(LanguageManager.enabled, DEFAULT_LANGUAGES)) {
            chooseLanguages(DEFAULT_LANGUAGES);
        }
    }

    // The screen shown once the events queued so far have run
    static Displayable current() throws Exception {
        // A runnable queued with callSerially runs after the events already queued, so once the
        // latch opens getCurrent shows the screen they set; after five seconds the assert fails.
        Display display = Display.getDisplay(SMS_Typer.getInstance());
        CountDownLatch done = new CountDownLatch(1);
        display.callSerially(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return display.getCurrent();
    }

    static void command(Command c) throws Exception {
        Displayable screen = current();
        // Commands on the main menu go to the MIDlet itself; any other screen is cast to
        // CommandListener, so one that isn't throws ClassCastException.
        CommandListener listener = screen == SMS_Typer.menuList ? SMS_Typer.getInstance() : (CommandListener) screen;
        listener.commandAction(c, screen);
    }

    // Opens a main-menu item, from the main menu
    static Displayable open(int menuItem) throws Exception {
        // Shows the main menu first, so this works from any screen.
        Display.getDisplay(SMS_Typer.getInstance()).setCurrent(SMS_Typer.menuList);
        SMS_Typer.menuList.setSelectedIndex(menuItem, true);
        command(SMS_Typer.cmdMenuOpen);
        return current();
    }

    static Vector commands(Displayable screen) throws Exception {
        // Displayable has no public getter for its commands, so the declared getCommands is called
        // by reflection.
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        return (Vector) m.invoke(screen);
    }

    // The message screen in English, opened with the select key as on the phone
    static TypingCanvas write() throws Exception {
        TypingCanvas canvas = (TypingCanvas) open(0);
        canvas.keyReleased(-5);
        // Star cycles the input language; the loop ends only once getCode gives "EN ", with its
        // trailing space.
        while (!SMS_Typer.languageManager.getCode().equals("EN ")) {
            keys(canvas, Canvas.KEY_STAR);
        }
        return canvas;
    }

    // Presses and releases each key at once, and waits for the phone's repaint after it
    static void keys(TypingCanvas canvas, int... keys) throws Exception {
        for (int key : keys) {
            // Press and release come back to back, so each is a short press; current() then waits
            // for the queued repaint before the next key.
            canvas.keyPressed(key);
            canvas.keyReleased(key);
            current();
        }
    }

    static Field field(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static String text(TypingCanvas canvas) throws Exception {
        // The private str field holds the text typed so far.
        return field(TypingCanvas.class, "str").get(canvas).toString();
    }

    static void chooseLanguages(boolean[] chosen) throws Exception {
        // Main-menu item 1 opens the languages form; its first item is the choice group of twelve
        // flags.
        InputLanguagesForm form = (InputLanguagesForm) open(1);
        ((ChoiceGroup) form.get(0)).setSelectedFlags(chosen);
        command(SMS_Typer.cmdSave);
    }

    static String alertText() throws Exception {
        return ((Alert) current()).getString();
    }

    static List<String> outbox() throws Exception {
        // A missing outbox file reads as an empty list, so a count taken before any send is 0.
        return OUTBOX.exists() ? Files.readAllLines(OUTBOX.toPath(), StandardCharsets.UTF_8) : new Vector<String>();
    }

    /**
     * Short names for Canvas key codes, used in the key sequences below.
     */
    static final int K0 = Canvas.KEY_NUM0, K1 = Canvas.KEY_NUM1, K2 = Canvas.KEY_NUM2, K3 = Canvas.KEY_NUM3,
            K4 = Canvas.KEY_NUM4, K5 = Canvas.KEY_NUM5, K6 = Canvas.KEY_NUM6, K7 = Canvas.KEY_NUM7,
            K8 = Canvas.KEY_NUM8, K9 = Canvas.KEY_NUM9, STAR = Canvas.KEY_STAR, POUND = Canvas.KEY_POUND;

    @Test
    public void exitClosesTheAppAndAStartShowsTheMainMenu() throws Exception {
        SMS_Typer midlet = SMS_Typer.getInstance();
        // Exit must destroy the MIDlet, after which the emulator holds no context for it.
        midlet.commandAction(SMS_Typer.cmdExit, SMS_Typer.menuList);
        assertNull(MIDletBridge.getMIDletContext(midlet));

        start();
        assertNotSame(midlet, SMS_Typer.getInstance());
        assertSame(SMS_Typer.menuList, current());
        assertEquals("ARONETIS", SMS_Typer.menuList.getTitle());
        String[] labels = {"Write message", "Languages", "Settings", "Help", "Statistics", "Recipient"};
        assertEquals(labels.length, SMS_Typer.menuList.size());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], SMS_Typer.menuList.getString(i));
        }
    }

    @Test
    public void writeMessageTypesRingsLanguagesSpaceAndCase() throws Exception {
        TypingCanvas canvas = write();
        // 4, 1 and 2 type the first three first-ring letters.
        keys(canvas, K4, K1, K2);
        assertEquals("ARO", text(canvas));
        // 5 then 1 picks F from the second ring; 5 5 4 4 goes to the third ring, where two keys
        // pick Z.
        keys(canvas, K5, K1, K5, K5, K4, K4);
        assertEquals("AROFZ", text(canvas));
        // Star moves to Russian; pound and 0 give one case switch and one space between the two
        // presses of 4.
        keys(canvas, STAR, K4, POUND, K0, K4);
        assertEquals("RU ", SMS_Typer.languageManager.getCode());
        assertEquals("AROFZ\u0410 \u0430", text(canvas));
        // Delete removes only the last character.
        command(SMS_Typer.cmdDelete);
        assertEquals("AROFZ\u0410 ", text(canvas));
    }

    @Test
    public void sameKeyWithin500msRepeatsALongPressTypesTheDigitAndASoftKeyNothing() throws Exception {
        TypingCanvas canvas = write();
        // The second 1 comes within 500 ms of the first, so it repeats the second-ring F instead
        // of typing a first-ring R.
        keys(canvas, K5, K1, K1);
        assertEquals("FF", text(canvas));
        // Waiting past 500 ms makes the next 1 a fresh first-ring R.
        Thread.sleep(600);
        keys(canvas, K1);
        assertEquals("FFR", text(canvas));

        // Held about 950 ms, 7 counts as a long press and types its digit.
        canvas.keyPressed(K7);
        Thread.sleep(950);
        canvas.keyReleased(K7);
        assertEquals("FFR7", text(canvas));

        command(SMS_Typer.cmdDelete);
        // Releasing soft key -7 must type nothing; the Delete before it removed the 7.
        canvas.keyReleased(-7);
        assertEquals("FFR", text(canvas));
    }

    @Test
    public void translitTurnsCyrillicIntoLatin() throws Exception {
        TypingCanvas canvas = write();
        // Star to Russian; 4 1 2 type three Cyrillic letters and 5 5 6 6 a third-ring one.
        keys(canvas, STAR, K4, K1, K2, K5, K5, K6, K6);
        assertEquals("\u0410\u0420\u041e\u0416", text(canvas));
        assertTrue(commands(canvas).contains(SMS_Typer.cmdTranslit));
        command(SMS_Typer.cmdTranslit);
        // Translit can lengthen the text: the last Cyrillic letter becomes two Latin ones, ZH.
        assertEquals("AROZH", text(canvas));

        // a long text that takes more lines after Translit: all are drawn, each fits the box and breaks after a word
        canvas = write();
        keys(canvas, STAR);
        // Four Russian words, each followed by pound, 45 times, long enough to wrap over many
        // lines once Translit lengthens them.
        int[][] words = {{K5, K5, K6, K6, K2, K5, K5, K6, K6}, {K4, K1, K2, K5, K5, K6, K6, K4}, {K5, K5, K6, K6, K4}, {K2}};
        for (int i = 0; i < 45; i++) {
            keys(canvas, words[i % 4]);
            keys(canvas, POUND);
        }
        command(SMS_Typer.cmdTranslit);
        current();
        // txt is a static field of TypingCanvas, hence get(null); pages and pageCount hold the
        // wrapped lines.
        ScrollingText box = (ScrollingText) field(TypingCanvas.class, "txt").get(null);
        String[] lines = (String[]) field(ScrollingText.class, "pages").get(box);
        int count = field(ScrollingText.class, "pageCount").getInt(box);
        // Each line, trimmed and measured in the default font, must be narrower than the box width
        // minus its margin.
        int width = field(ScrollingText.class, "width").getInt(box) - box.margin;
        String drawn = "";
        for (int i = 0; i < count; i++) {
            assertTrue(lines[i], i == count - 1 || lines[i].endsWith(" "));
            assertTrue(lines[i], Font.getDefaultFont().stringWidth(lines[i].trim()) < width);
            drawn += lines[i];
        }
        // The joined lines must give back the whole text plus a trailing "|", so no line was
        // dropped by the wrap.
        assertEquals(text(canvas) + "|", drawn);
    }

    @Test
    public void recipientAndSendDeliverTheTextToTheNumber() throws Exception {
        TypingCanvas canvas = write();
        keys(canvas, K4, K1, K2);
        command(SMS_Typer.cmdRecipient);
        RecipientForm form = (RecipientForm) current();
        ((TextField) form.get(0)).setString("5551234");
        command(SMS_Typer.cmdSend);
        assertEquals("5551234\tARO", outbox().get(outbox().size() - 1));
        assertTrue(alertText().contains("has been sent"));
    }

    @Test
    public void recipientFromTheMainMenuKeepsTheNumberForSend() throws Exception {
        // Item 5 opens the recipient form alone; after Exit the number stays, so a new message
        // screen offers Send.
        RecipientForm form = (RecipientForm) open(5);
        ((TextField) form.get(0)).setString("5550001");
        command(SMS_Typer.cmdExit);
        assertSame(SMS_Typer.menuList, current());

        TypingCanvas canvas = write();
        assertTrue(commands(canvas).contains(SMS_Typer.cmdSend));
        keys(canvas, K1, K2);
        command(SMS_Typer.cmdSend);
        assertEquals("5550001\tRO", outbox().get(outbox().size() - 1));
    }

    @Test
    public void emptyNumberIsNotSent() throws Exception {
        TypingCanvas canvas = write();
        // With no number set, Send is missing from the canvas; it is pressed from the recipient
        // form with an empty field instead.
        assertFalse(commands(canvas).contains(SMS_Typer.cmdSend));
        keys(canvas, K4);
        int sent = outbox().size();
        command(SMS_Typer.cmdRecipient);
        command(SMS_Typer.cmdSend);
        assertTrue(alertText().contains("hasn't been sent"));
        // A refused send adds no line to the outbox.
        assertEquals(sent, outbox().size());
    }

    @Test
    public void languagesFormSavesTheChoiceAndStarCyclesThroughIt() throws Exception {
        boolean[] chosen = {true, false, false, false, true, true, false, false, false, false, false, false};
        // English, German and French on; saving also stores the choice, read back through
        // LanguageStore.
        chooseLanguages(chosen);
        boolean[] stored = new boolean[12];
        new LanguageStore().loadSelection(stored);
        assertArrayEquals(chosen, stored);

        TypingCanvas canvas = write();
        String codes = "";
        // Star from English steps only through the chosen languages and wraps: DE, FR, EN, DE.
        for (int i = 0; i < 4; i++) {
            keys(canvas, STAR);
            codes += SMS_Typer.languageManager.getCode();
        }
        assertEquals("DE FR EN DE ", codes);
    }

    @Test
    public void spaceButtonSettingSwapsZeroAndHash() throws Exception {
        open(2);
        SMS_Typer.menuList.setSelectedIndex(0, true);
        ((SettingsMenu) current()).setSelectedIndex(1, true);
        command(SMS_Typer.cmdMenuOpen);
        ((InputModeList) current()).setSelectedIndex(0, true);
        command(SMS_Typer.cmdMenuOpen);

        TypingCanvas canvas = write();
        keys(canvas, K4, K0, POUND, K4);
        assertEquals("A a", text(canvas));
    }

    @Test
    public void menuLanguageChangesTheMenusLanguage() throws Exception {
        open(2);
        // Open from the settings list leads to the menu language list, as the cast on the next
        // line checks.
        command(SMS_Typer.cmdMenuOpen);
        LanguageMenu menu = (LanguageMenu) current();
        menu.setSelectedIndex(3, true);
        // Exit leaves without applying the selection, so the menu stays in English.
        command(SMS_Typer.cmdExit);
        assertEquals("Write message", SMS_Typer.menuList.getString(0));

        open(2);
        command(SMS_Typer.cmdMenuOpen);
        ((LanguageMenu) current()).setSelectedIndex(3, true);
        // Opening item 3 applies it: the main menu and the Exit label are now translated.
        command(SMS_Typer.cmdMenuOpen);
        assertSame(SMS_Typer.menuList, current());
        assertEquals("\u041d\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435", SMS_Typer.menuList.getString(0));
        assertEquals("\u0412\u044b\u0445\u043e\u0434", SMS_Typer.cmdExit.getLabel());

        open(2);
        command(SMS_Typer.cmdMenuOpen);
        ((LanguageMenu) current()).setSelectedIndex(2, true);
        // Item 2 brings English back, which later tests need for their English label checks.
        command(SMS_Typer.cmdMenuOpen);
        assertEquals("Write message", SMS_Typer.menuList.getString(0));
    }

    @Test
    public void helpListsTheKeys() throws Exception {
        Form help = (Form) open(3);
        assertEquals("Help", help.getTitle());
        // Seven items; item 2 pairs the star key with the helpKeyStar text.
        assertEquals(7, help.size());
        assertEquals("* - next input language;\n", ((StringItem) help.get(2)).getText());
    }

    @Test
    public void statisticsCountTheLastMessage() throws Exception {
        TypingCanvas canvas = write();
        // Five strokes make four characters, since 5 1 is one letter, so the ratio is 5 / 4 =
        // 1.25.
        keys(canvas, K4, K1, K2, K5, K1);
        command(SMS_Typer.cmdExit);
        Form stats = (Form) open(4);
        assertEquals("Characters: 4\n", ((StringItem) stats.get(1)).getText());
        assertEquals("Key strokes: 5\n", ((StringItem) stats.get(2)).getText());
        assertEquals("Key strokes per character: 1.25", ((StringItem) stats.get(3)).getText());
    }

    @Test
    public void eachInputLanguageTypesItsOwnCharacters() throws Exception {
        // All twelve on, so star visits each language in LanguageManager.languageCodes order.
        chooseLanguages(new boolean[] {true, true, true, true, true, true, true, true, true, true, true, true});
        String[] typed = {"ARONETISF", "\u0410\u0420\u041e\u041d\u0415\u0422\u0418\u0421\u0423", "41236987+", "@+-=\u20ac&$#~",
            "ARHNETISO", "ARUNETISQ", "ARONEDISP\u00d1", "ARONETILC\u00c9", "\u0410\u0420\u041a\u041d\u0415\u042b\u0406\u0421\u0423",
            "ARONEZIWT\u0141", "ARLNETISF", "\u0410\u0420\u041e\u041d\u0406\u0422\u0418\u0412\u0423"};
        // Extra keys for languages whose own letter is not among the first ten strokes; for
        // Spanish, 5 5 4 1 adds the Ñ.
        int[][] ownLetter = {{}, {}, {}, {}, {}, {}, {K5, K5, K4, K1}, {K5, K5, K2, K1}, {}, {K5, K5, K1, K2}, {}, {}};
        TypingCanvas canvas = write();
        for (int lan = 0; lan < 12; lan++) {
            assertEquals(LanguageManager.languageCodes[lan], SMS_Typer.languageManager.getCode());
            int before = text(canvas).length();
            // Same strokes in every language: 4 1 2 3 6 9 8 7 type positions 0 to 7 and 5 1 one
            // from the second ring, so each result shows that language's own order.
            keys(canvas, K4, K1, K2, K3, K6, K9, K8, K7, K5, K1);
            keys(canvas, ownLetter[lan]);
            keys(canvas, STAR);
            // Only the part typed in this round is compared, starting at the length before it.
            assertEquals(typed[lan], text(canvas).substring(before, before + typed[lan].length()));
        }
    }
}
