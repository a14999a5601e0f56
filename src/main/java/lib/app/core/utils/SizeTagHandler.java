/*
 * Turns size tags in Html.fromHtml input into absolute-size spans. The value is parsed in
 * startElement, which runs before Html's own handler calls handleTag for that tag, so each opening
 * tag has its size pushed before its start offset. Closing a tag pops both values and spans the
 * text in between; all other SAX events go straight to the captured handler.
 */
package lib.app.core.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.fromHtml 的标签处理：{@code <size value='16'>文字</size>} 把文字设为 16dp 大小。
 * Html 不把标签的属性交给 TagHandler，所以第一次被调用（解析器自动加的 html 标签）时
 * 把自己接在解析器的 ContentHandler 前面，记下每个 size 标签的 value，其余事件原样转交。
 */
public class SizeTagHandler implements Html.TagHandler, ContentHandler {

    private static final String TAG_SIZE = "size";

    /**
     * Html's original ContentHandler, captured on the first handleTag call; every forwarding
     * method depends on it being set.
     */
    private ContentHandler handler;
    /**
     * sizes and starts are stacks, so nested size tags pair innermost first: <size
     * value='20'>a<size value='12'>b</size></size> spans b with 12 and ab with 20.
     */
    private final Deque<Integer> sizes = new ArrayDeque<>();
    private final Deque<Integer> starts = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (handler == null) {
            handler = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
        if (!TAG_SIZE.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            starts.push(output.length());
        } else if (!starts.isEmpty()) {
            int start = starts.pop();
            // A tag whose value did not parse was pushed as 0, which keeps the stacks aligned; a
            // size of 0 sets no span.
            int size = sizes.isEmpty() ? 0 : sizes.pop();
            // A start equal to the length means the tag enclosed no text, so no empty span is set.
            if (size > 0 && start < output.length()) {
                output.setSpan(new AbsoluteSizeSpan(size, true), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        if (TAG_SIZE.equalsIgnoreCase(localName)) {
            int size = 0;
            try {
                // String.valueOf turns a missing attribute into "null", which fails to parse like
                // any other non-number and leaves size at 0.
                size = Integer.parseInt(String.valueOf(atts.getValue("value")).trim());
            } catch (NumberFormatException e) {
                // 没有可用的 value：不改字号
            }
            sizes.push(size);
        }
        handler.startElement(uri, localName, qName, atts);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        handler.endElement(uri, localName, qName);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        handler.characters(ch, start, length);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        handler.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        handler.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        handler.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        handler.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        handler.endPrefixMapping(prefix);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        handler.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        handler.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        handler.skippedEntity(name);
    }
}
