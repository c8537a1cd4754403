/*
 * Runs the application: the constructor stores shared state in static fields, loads glyph fonts in
 * a fixed order and creates the main menu, and startApp then shows that menu. Picking a menu item
 * instantiates the screen class at the same index in screenClasses and displays it. Other classes
 * reach the shared objects through the static fields and getInstance. Outgoing text is sent as an
 * SMS to the static address, and errors and results are reported as modal alerts that set
 * alertShown.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SMS_Typer extends MIDlet implements CommandListener 
{
	private Display display;
	private TypingCanvas cachedScreen; 
	
	/**
	 * Set in the constructor; getInstance returns null before then.
	 */
	private static SMS_Typer instance;
	public static CaseState caseState=null;
	public static MultiTapDecoder decoder=null;
	public static LatinGlyphImages latinFont=null;
	public static SymbolGlyphImages numericFont=null;
	public static CyrillicSet cyrillicSet=null;
	public static List menuList;
	
	public static LanguageManager languageManager;
	
	public static BitmapFont imageLoader;
	
	/**
	 * Assigned in the constructor: spaceOnZero false, largeGlyphs true, addressPrefixFlag false.
	 */
	public static boolean spaceOnZero, largeGlyphs, addressPrefixFlag;
	/**
	 * commandAction reads the menu index into a local of the same name, so this field is not
	 * updated there.
	 */
	public static int lastIndex = 0;
	public static boolean alertShown = false;

 public static Command cmdExit = null, cmdMenuOpen = null, cmdOk = null,cmdDelete=null, cmdSend=null, 
                          cmdSave = null, cmdTranslit = null, cmdRecipient = null;
 
 public static String address;
	    
    public SMS_Typer() 
    {
            Class[] arrayX = new Class[1];
            arrayX[0] = classFor("RecipientForm");
    	    
    	    spaceOnZero = false;
    	    largeGlyphs = true;
    	    addressPrefixFlag = false;
    	    
    	    if (addressPrefixFlag)
    	    	address = "+";
    	    else
    	    	address = "";

    	    // instance is set here, before the menu can create screens that call getInstance.
    	    display = Display.getDisplay(this);
    	    instance = this; 
    	 
    	    new Strings();
    	    caseState = new CaseState();  
    		// imageLoader and the commands must exist before CyrillicSet and the glyph tables,
    		// which render characters through imageLoader, and before screens, which add the
    		// shared commands.
    		imageLoader=new BitmapFont();
            
            createCommands(); 
            
            // Each stage runs only if the previous one loaded: latin font, then symbol font, then
            // CyrillicSet, then the decoder with upper case switched on. On a failure an error
            // alert is shown and exitApp is called, yet construction still goes on to create
            // languageManager.
            latinFont=new LatinGlyphImages();
            
            if (latinFont.loaded) 
            {
	            numericFont=new SymbolGlyphImages();
	            
	            if (numericFont.loaded) 
	            {
	            	cyrillicSet=new CyrillicSet();
	            	if (cyrillicSet.ready) 
	            	{
		            	decoder = new MultiTapDecoder();
	                    caseState.setUpperCase(true);
	            	}
	            	else
	            	{
	                    showError("Error Symb");
	                    exitApp();
	            	}
	            }
	            else 
	            {
	                    showError("Error Symb");
	                    exitApp();
	            }
            }
            else 
            {
                    showError("Error Lat");
                    exitApp();
            }
            
            languageManager = new LanguageManager();
    }  
 
    public static final SMS_Typer getInstance()
    {
            return instance;
    } 
    
    public final void startApp()
    {
            display.setCurrent(menuList);
            display.numColors();
    }
 
    public final void pauseApp()
    {
    }
    
    public final void destroyApp(boolean unconditional) 
    {
            cachedScreen = null;
    }

    public final void exitApp() 
    {
            // destroyApp clears the cached screen before notifyDestroyed tells the platform the
            // MIDlet has ended.
            this.destroyApp(true);
            this.notifyDestroyed();
    } 
 
    public final void commandAction(Command c, Displayable s) 
    {
		   if (c==cmdExit) 
		   {
		        exitApp();
		        return;
		   }
		  
	       // The selection index maps to screenClasses: 0 TypingCanvas, 1 InputLanguagesForm, 2
	       // SettingsMenu, 3 KeyHelpForm, 4 StatisticsForm, 5 RecipientForm. A null class entry or
	       // an index of -1 throws, and the exception text is shown as an info alert.
	       int lastIndex = menuList.getSelectedIndex();
		   try
		   {
		        this.currentScreen = (Displayable)this.screenClasses[lastIndex].newInstance();
		        // The recipient screen gets extra setup after its no-argument construction and is
		        // kept in recipientScreen.
		        if (lastIndex==5)
		        {
		        	recipientScreen = (RecipientForm)this.currentScreen;
		        	recipientScreen.configure(false, false, null);
		        }
		        Display.getDisplay(this).setCurrent(currentScreen);
		   }
		   catch (Exception ex)
		   {
		               this.showInfo(ex.toString());
		   }
    }    
    

    public final void saveStatistics(int keyStrokes, int charCount) 
    {
        caseState.setStatistics(keyStrokes, charCount);
    }
    
    public final void createCommands() 
    {
        cmdExit = new Command(Strings.exitLabel, Command.EXIT, 1);
	    cmdMenuOpen = new Command(Strings.openLabel, Command.ITEM, 1); 
        cmdOk = new Command(Strings.okLabel, Command.BACK, 1);
        cmdDelete = new Command(Strings.deleteLabel, Command.BACK, 1);
        cmdSend = new Command(Strings.sendLabel, Command.ITEM, 1);
        new Command(Strings.clearLabel, Command.ITEM, 1);
        new Command(Strings.undoLabel, Command.ITEM, 1);
        new Command(Strings.helpLabel, Command.HELP, 1);
        new Command(Strings.aboutLabel, Command.ITEM, 1);
        new Command(Strings.selectLabel, Command.OK, 1);
        cmdSave = new Command(Strings.saveLabel, Command.ITEM, 1);
        cmdTranslit = new Command(Strings.translitLabel, Command.ITEM, 1);
        cmdRecipient = new Command(Strings.recipientLabel, Command.ITEM, 1);
        // menuList is created here, so createCommands must run before startApp shows it; its items
        // come from Strings.menuItems, whose order must match screenClasses.
        menuList = new List("ARONETIS",Choice.IMPLICIT, Strings.menuItems, null);    
        menuList.addCommand(cmdMenuOpen);
        menuList.addCommand(cmdExit);        
        menuList.setCommandListener(this);
    } 
 
    public final void sendSms(String text)
    	    throws IOException {
    	        MessageConnection conn;
    	        TextMessage myMessage;

    	        try {
    	                // open the connection
    	                String connectionAddress = "sms://" + address;
    	                conn = (MessageConnection)Connector.open(connectionAddress);
    	                myMessage =(TextMessage)conn.newMessage(MessageConnection.TEXT_MESSAGE);

    	                // set the payload text
    	                myMessage.setPayloadText(text);

    	                // send the message
    	                conn.send(myMessage);

    	        } catch (IOException ioe) {
    	                // A failed open or send shows alerts and rethrows the IOException to the
    	                // caller.
    	                showError(ioe.toString());
    	                showInfo("Message hasn't been sent.Probably incorrect address.\n Не удалось послать сообщение. Вероятно некорректный номер");
    	                throw ioe;
    	        }

    	        // Reached only when send returned without an exception.
    	        showInfo("Message has been sent correctly.\nСообщение послано.");

    	 } 

     public final void showError(String msg)
     {
        // A FOREVER timeout keeps the alert up until the user dismisses it; alertShown is set and
        // nothing in this class clears it.
        Alert alert = new Alert(Strings.errorTitle);
        alert.setType(AlertType.ERROR);
        alert.setString(msg);
        alert.setTimeout(Alert.FOREVER);
        display.setCurrent(alert);
      	alertShown=true;
     }

       
    public final void showInfo(String msg) 
    {
       Alert alert = new Alert("Attention!");
       alert.setType(AlertType.INFO);
       alert.setString(msg);
       alert.setTimeout(Alert.FOREVER);
       display.setCurrent(alert);
       alertShown=true;
    }

    private Displayable currentScreen;
    private RecipientForm recipientScreen;
    
    /**
     * Resolves a class by name for the screen tables; on failure it prints the error and returns
     * null, which commandAction later meets as an exception.
     */
    private static final Class classFor(String className) {
            try
            {
                    return Class.forName(className);
            }catch (Throwable t)
            {
                    System.out.println(t.getClass().getName() + ": " + t.getMessage());
                    t.printStackTrace();
            }
            return null;
    }
   
    /**
     * Instance field initializers run before the constructor body, so these lookups happen as soon
     * as the MIDlet object is created.
     */
    public Class[] screenClasses = {classFor("TypingCanvas"), classFor("InputLanguagesForm"), classFor("SettingsMenu"), classFor("KeyHelpForm"), classFor("StatisticsForm"), classFor("RecipientForm")};
    public Class[] extraClasses = {classFor("InputModeList"), classFor("LanguageMenu")};

}
