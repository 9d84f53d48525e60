/*
 * Splits an XML string into a flat stream of tokens without building a tree. Each nextToken call
 * advances the shared cursor through input and leaves the token's kind in token and its content in
 * text. Start and end tags carry the tag contents, values carry decoded text, and CDATA carries
 * raw content; End is reported once input is used up. Comments, declarations and processing
 * instructions are passed over inside the same loop, and whitespace-only runs between tags yield
 * no token.
 */
package test.kb51.com.kb51sdk.util.snacks;

public class XmlTokenizer
{
    String input;
    /**
     * Index of the next unread character. Every helper reads and advances it, so they only work in
     * the order nextToken calls them.
     */
    int position;
    int length;
    
    public XmlToken token;
    
    public String text;
    
    public XmlTokenizer(String xmlText)
    {
        this.input = xmlText;
        this.length = xmlText.length();
    }
    
    /**
     * Moves just past the next ch at or after position. If there is none, it jumps to length so
     * the next readChar returns -1 and End is reported.
     */
    private void skipPast(char ch)
    {
        int p = this.input.indexOf(ch, this.position);
        this.position = (p < 0) ? this.length : p + 1;
    }
    
    /**
     * Advances len + 1 characters. Called with 6 right after the '!', it steps over the seven
     * characters of "[CDATA[".
     */
    private void skipChars(int len)
    {
        this.position += (len + 1);
    }
    
    private int readChar()
    {
        if (this.position >= this.length)
            return -1;
        else
            return this.input.charAt(this.position++);
    }
    
    private int peekChar()
    {
        return this.input.charAt(this.position);
    }
    
    /**
     * Takes everything from position up to the next '>' as text. So "<a href='x'>" gives "a
     * href='x'", and an end tag gives "/a" with its slash, since the '/' was only peeked. With no
     * '>' left, text is "" and position stays put.
     */
    private void readTagName()
    {
        int oldp = this.position;
        int p = this.input.indexOf('>', this.position);
        if (p < 1)
        {
            this.text = "";
        }
        else
        {
            this.text = this.input.substring(oldp, p);
            this.position = p + 1;
        }
    }
    
    /**
     * Scans for "]]>" one ']' at a time. "a]b]]>" yields "a]b" and leaves position just after the
     * '>'. If the terminator never appears, the rest of the input becomes text and position jumps
     * to the end.
     */
    private void readCData()
    {
        int oldp = this.position;
        while (true)
        {
            this.position = this.input.indexOf(']', this.position);
            if (this.position < 0 || this.position + 2 >= this.length)
            {
                this.text = this.input.substring(Math.min(oldp, this.length));
                this.position = this.length;
                return;
            }
            if (this.input.charAt(this.position + 1) != ']')
            {
                this.position++;
                continue;
            }
            
            if (this.input.charAt(this.position + 2) != '>')
            {
                this.position++;
                continue;
            }
            
            this.text = this.input.substring(oldp, this.position);
            this.position += 3;
            return;
        }
    }
    
    /**
     * Steps back one character, because nextToken already consumed the first non-space char. Only
     * &gt;, &lt; and &amp; are decoded. &amp; goes last so that "&amp;lt;" becomes "&lt;", not
     * "<". Whitespace before the next '<' is kept.
     */
    private void readText()
    {
        // The value runs to the next '<' and position is left on it, so the following call starts
        // with that tag. If no '<' follows, text is "" and position is unchanged.
        int entPosition = this.input.indexOf('<', this.position);
        if (entPosition < 1)
        {
            this.text = ("");
        }
        else
        {
            this.position--;
            String text = this.input.substring(this.position, entPosition);
            text = text.replace("&gt;", ">");
            text = text.replace("&lt;", "<");
            text = text.replace("&amp;", "&");
            this.text = text;
            this.position = entPosition;
        }
    }
    
    /**
     * Returns true in every case, so callers must stop on token End rather than on the return
     * value.
     */
    public boolean nextToken()
    {
        this.token = XmlToken.None;
        this.text = null;
        while (true)
        {
            int ch = readChar();
            if (ch < 0)
            {
                this.token = XmlToken.End;
                break;
            }
            else if (ch == '<')
            {
                int next = peekChar();
                if (next == '/')
                {
                    this.token = XmlToken.TargetEnd;
                    readTagName();
                    break;
                }
                else if (next == '!')
                {
                    // Consumes the '!'. A following "[CDATA[" marks CDATA; anything else is skipped
                    // up to the next '>'.
                    readChar();
                    if (this.input.startsWith("[CDATA[", this.position))
                    {
                        skipChars(6); // CDATA tag
                        this.token = XmlToken.CDATA;
                        readCData();
                        break;
                    }
                    // comment or other declaration, such as <!DOCTYPE ...>
                    skipPast('>');
                }
                else if (next == '?')
                {
                    // processing instruction
                    skipPast('>');
                }
                else
                {
                    this.token = XmlToken.TargetStart;
                    readTagName();
                    break;
                }
                
            }
            else
            {
                if (this.token == XmlToken.None)
                {
                    // Characters at or below 32 (space, tab, newline and other control characters)
                    // are skipped. Only a run that starts with a visible character becomes a
                    // Value.
                    if (ch > 32)
                    {
                        this.token = XmlToken.Value;
                        readText();
                        break;
                    }
                }
            }
        }
        
        return true;
    }
}
