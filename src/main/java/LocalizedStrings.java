import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;
import java.util.Hashtable;

// Loads a UTF-encoded resource file into a Hashtable, supporting locale-specific overrides based on the device locale
public final class LocalizedStrings {

    /**
     * Filled by load(); null before it and after release().
     */
    private Hashtable strings;
    private StringBuffer buffer	= new StringBuffer();

    /**
     * Set at end of stream or by release(); while set, readKey and readUtfLine return null.
     */
    private boolean bFoundEof = false;
    /**
     * Path picked by the first openResource call; once set, later loads reopen it without
     * searching again.
     */
    private String resourceWhole = null;
    private String resourceName;
    private String resourcePart	= "";
    private String baseName;
    private boolean loaded = false;
    /**
     * Sticky: once set, load() returns false and translate() returns keys for the life of this
     * object.
     */
    private boolean failed = false;


// Configure resource paths without loading the data set
    public LocalizedStrings( String folder, String file, String ext ) {
		resourcePart	= ext;    //ext of the resource file
		loaded = false;                             
		baseName = file;

        // No folder gives resourceName "/", folder "lang" gives "/lang/". ext is stored without
        // the dot, which openResource adds.
        if (folder == null || folder.trim().length() == 0) {
            folder = "";
        } else {
            folder += '/';
        }
		resourceName = "/" + folder;
    }


// Read resource data on demand; load localized string if possible
    public final boolean load() {

        if( failed ) {
            return false;
        }

        DataInputStream dis = null;
        try {

            // Open the resource as a data input stream
            InputStream s;            

            if( (s=openResource()) == null ) {
                return false;
            }

            dis = new DataInputStream( s );

            // Read the resources from stream
            strings	= new Hashtable();

            // release() sets the EOF flag and drops the buffer, so both are restored before every
            // read.
            bFoundEof		= false;
            buffer  = new StringBuffer();	// new line buffer
            for( ;; ) {
                // read key line
                String key = readKey( dis );
                if( key == null ) {
                    break;
                }

                // Keys and values are trimmed, which also drops a trailing carriage return from
                // CRLF files. A blank key is skipped without reading a value.
                key = key.trim();

                if ( key.length() > 0 ) {
                    String ident = readUtfLine(dis);
                    if( ident != null ) {
                        strings.put( key, ident.trim() );
                    }
                }
            }

            dis.close();
            dis = null;
            loaded = true;
            return loaded;

        } catch( Exception e )	{
            // Any IO or malformed UTF error fails the whole load; no partial table is kept.
            failed = true;
            release();
            return false;
        } finally {
            if( dis != null ) {
                try {
                    dis.close();
                }
                catch( IOException e )	{
                    // nothing to do
                }
            }
        }
    }


    private InputStream openResource() {
        if( failed ) {
            return null;
        }


        if (resourceWhole == null) {
            InputStream s = null;
            // Lookup order: base_ll.ext, with ll the first two chars of microedition.locale, then
            // base.ext. Example: folder "lang", file "str", ext "txt", locale "ru-RU" tries
            // "/lang/str_ru.txt", then "/lang/str.txt".
            String locName = System.getProperty("microedition.locale");

            if (locName != null) {
                // use the first two chars which define the language
                locName = locName.substring(0,2);
                // try custom resource first
                resourceWhole = resourceName + baseName
                        + "_" + locName + "." + resourcePart;
                s = getClass().getResourceAsStream(resourceWhole);
                if (s != null) {
                    return s;
                }

                // copy the current locale name and try to cut
                String localeName2 = locName;
                int i = localeName2.indexOf('_');
                if (i != -1) {
                    localeName2 = localeName2.substring(0, i);

                    resourceWhole = resourceName + baseName
                            + "_" + localeName2 + "." + resourcePart;
                    s = getClass().getResourceAsStream(resourceWhole);
                    if (s != null) {
                        // just use this resource
                        return s;
                    }
                }
            }

            // use default resource
            resourceWhole	= resourceName + baseName + "." + resourcePart;
            s = getClass().getResourceAsStream(resourceWhole);
            if( s != null ) {
                return s;
            }

            // else abort
            failed = true;
            // No candidate was found, so the loader is marked failed for good.
            release();
            return null;

        }

        // load again the same file
        return getClass().getResourceAsStream(resourceWhole);
    }


// Look up translated string or return the key if resources are missing
    public final String translate( String key ) {
        // Loads lazily on first use; a missing key or a failed load returns the key itself.
        if( !loaded ) {
            if( !load() ) {
                return key;
            }
        }

        String ident = (String)strings.get(key);
        if( ident == null ) {
            return key;
        }

        return ident;
    }


// Free the loaded table; the path parts are dropped once a resource was chosen
    public final void release() {
        strings	= null;
        // Path parts are dropped only once a path was chosen; resourceWhole is kept, so a later
        // load reopens the same file.
        if( resourceWhole != null ) {
            baseName	= null;
            resourcePart	= null;
            resourceName	= null;
        }
        loaded	= false;
        bFoundEof	= true;
        buffer	= null;
    }


// Read a single key up to '=', a line end or the end of the stream
    private String readKey( DataInputStream dis ) throws IOException		 {

        if( bFoundEof ) {
            return null;
        }

        buffer.setLength( 0 );
        int b = 0;
        for( ;; ) {
            // Keys are read as one byte per char with no UTF decoding, so only single-byte keys
            // match.
            b = dis.read();
            if ( b <= 0x0 || b == '\n' || b == '=' ) {
                break;
            }
            buffer.append( (char)b );
        }

        // A key cut off by end of stream is dropped. A zero byte ends the key just as '=' does.
        if( b == -1 ) {
            bFoundEof = true;
            return null;
        }

        return buffer.toString();
    }


        /** Reads a line that is in UTF format into a String */
        private String readUtfLine(InputStream in)
                throws IOException, UTFDataFormatException {
            if (bFoundEof) {
                return null;
            }

            this.buffer.setLength(0);
            int c = 0;

            // loop until line is terminated or an error occurs
            for (;;) {
                // A value ends at a newline, a zero byte or end of stream; the newline is
                // consumed, not stored.
                if ((c = in.read()) <= 0x0 || c == '\n') {
                    break;
                }

                // The high nibble gives the sequence length: 0-7 one byte, 12-13 two, 14 three.
                // Example: 0xD0 0x90 gives (0x10 << 6) | 0x10 = 0x410.
                switch (c >> 4) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        /* 0xxxxxxx*/
                        buffer.append((char) c);
                        break;
                    case 12:
                    case 13:
                        /* 110x xxxx   10xx xxxx*/
                        int char2 = readUtfByte(in);
                        if ((char2 & 0xC0) != 0x80) {
                            throw new UTFDataFormatException();
                        }
                        buffer.append((char) (((c & 0x1F) << 6) | (char2 & 0x3F)));
                        break;
                    case 14:
                        /* 1110 xxxx  10xx xxxx  10xx xxxx */
                        int char3 = readUtfByte(in);
                        int char4 = readUtfByte(in);
                        if (((char3 & 0xC0) != 0x80) || ((char4 & 0xC0) != 0x80)) {
                            throw new UTFDataFormatException();
                        }
                        buffer.append((char) (((c & 0x0F) << 12)
                                | ((char3 & 0x3F) << 6)
                                | ((char4 & 0x3F) << 0)));
                        break;
                    // Stray continuation bytes (8-11) and four-byte leads (15) are rejected, so
                    // only chars up to 0xFFFF decode.
                    default:
                        /* 10xx xxxx,  1111 xxxx */
                        throw new UTFDataFormatException();
                }

            }

            return this.buffer.toString();
        }



        private int readUtfByte(InputStream in) throws IOException, UTFDataFormatException {
            int byte1 = in.read();
            // A sequence cut by end of stream or by a newline is malformed; setting the EOF flag
            // stops any further reads.
            if (byte1 < 0 || byte1 == '\n') {
                bFoundEof = true;
                throw new UTFDataFormatException();
            } else {
                return byte1;
            }
        }

}
