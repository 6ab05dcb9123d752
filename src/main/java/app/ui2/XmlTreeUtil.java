/*
 * Converts between XML text and a small in-memory tree of XmlElement nodes, each holding a name,
 * attributes and child elements. parseXml builds a DOM and turns each element child of the root
 * into an XmlElement through recursive readElement. writeXml does the reverse: it serializes a
 * list of elements under a root tag through recursive writeElement and saves the text to
 * app-private storage with writeFile. Text content is dropped on read, so a round trip keeps only
 * element names, attributes and nesting. Parse failures are printed and yield an empty list, while
 * errors in writeXml's own serializer calls are rethrown unchecked.
 */
package app.ui2;

import android.content.Context;
import android.util.Xml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Класс - инструмент для фомирования поиска и записи в XML файлах
 */
public class XmlTreeUtil {
    /**
     * Класс запись атрибутов элементам XML файла
     */
    public static class XmlAttribute {
        public String name;
        public String value;

        public XmlAttribute(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Получить наименование
         */
        public String getName() {
            return name;
        }

        /**
         * Для получения значения
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * Класс записи элементов
     */
    public static class XmlElement {
        public String name;
        public ArrayList<XmlAttribute> attributes;
        public ArrayList<XmlElement> children;

        public XmlElement(String name) {
            // Both lists start empty, so the getters do not return null unless the public fields
            // are reassigned.
            this.attributes = new ArrayList<XmlAttribute>();
            this.children = new ArrayList<XmlElement>();
            this.name = name;
        }

        //Добавление атрибуты
        public void addAttribute(XmlAttribute attr) {
            this.attributes.add(attr);
        }

        //Выстраиваются в дочерний объект запись
        public void addChild(XmlElement child) {
            this.children.add(child);
        }

        //Поддрежка списка атрибутов
        public ArrayList<XmlAttribute> getAttributes() {
            return attributes;
        }

        //Вов-ся список полученных элементов
        public ArrayList<XmlElement> getChildren() {
            return children;
        }

        //Возвращает имя элемента
        public String getName() {
            return name;
        }
    }

    /**
     * Запись в файл
     */
    public static void writeFile(Context activity, String fileName, String stringToWrite) {
        try {
            // MODE_PRIVATE replaces any existing file of that name in the app's internal files
            // directory rather than appending.
            FileOutputStream fos = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                // getBytes uses the platform default charset, which is UTF-8 on Android, matching
                // the encoding writeXml declares.
                byte[] bytes = stringToWrite.getBytes();
                fos.write(bytes, 0, bytes.length);
            } finally {
                // Closing in finally releases the file even when the write fails; the IOException
                // is then caught below and only printed.
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Запись состояния XML файла
     */
    public final void writeElement(XmlSerializer serz, XmlElement element) {
        try {
            // Attributes are written right after startTag and before any child, because
            // XmlSerializer accepts attributes only while the start tag is still open.
            serz.startTag("", element.getName());
            ArrayList<XmlAttribute> attrs = element.getAttributes();
            ArrayList<XmlElement> childs = element.getChildren();

            for (XmlAttribute attribute : attrs) {
                serz.attribute("", attribute.getName(), attribute.getValue());
            }
            if (childs.size() > 0) {
                for (XmlElement child : childs) {
                    writeElement(serz, child);
                }
            }
            serz.endTag("", element.getName());
        } catch (IOException e) {
            // The IOException is printed and not rethrown, so writeXml moves on to the next
            // element.
            e.printStackTrace();
        }
    }

    /**
     * Выводит состояние XML файла по переданному node`y
     *
     * @param currentNode - переданная нода
     *
     * @return - текущиц состояние запраиваемой ноды
     */
    public final XmlElement readElement(Node currentNode) {

        // Text, comment and whitespace nodes return null here, and both callers skip null, so
        // indentation between tags never becomes an element.
        if (currentNode.getNodeType() != Node.ELEMENT_NODE) return null;
        NodeList childList = currentNode.getChildNodes();
        NamedNodeMap attrList = currentNode.getAttributes();
        XmlElement element = new XmlElement(currentNode.getNodeName());

        for (int i = 0; i < childList.getLength(); i++) {
            XmlElement child = readElement(childList.item(i));
            if (child != null) element.addChild(child);
        }

        // Attributes come from a NamedNodeMap, whose order need not match the order in the source
        // document.
        for (int i = 0; i < attrList.getLength(); i++) {
            Attr attribute = (Attr) attrList.item(i);
            XmlAttribute attr = new XmlAttribute(attribute.getName(), attribute.getValue());
            element.addAttribute(attr);
        }
        return element;
    }

    /**
     * Метод для чтения дочерних элементов корня XML из переданного InputStream
     *
     * @param src - поток с XML
     * @return - в List заносят список атрибутов каждого дочернего объекта, если они имеются
     */
    public ArrayList<XmlElement> parseXml(InputStream src) {
        ArrayList<XmlElement> elist = new ArrayList<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // The features are set one after another. If one is unsupported, the exception skips
            // the remaining calls and parsing continues with the factory defaults for them.
            try {
                // запрет загрузки внешних сущностей
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException e) {
                // парсер не поддерживает эти настройки
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document xmlLoad = builder.parse(src);
            // Only the root's direct children become list entries. The root's own name and
            // attributes, such as the number attribute that writeXml adds, are not returned.
            Node root = xmlLoad.getDocumentElement();
            NodeList childList = root.getChildNodes();
            for (int i = 0; i < childList.getLength(); i++) {
                XmlElement entry = readElement(childList.item(i));
                if (entry != null) elist.add(entry);
            }

        } catch (IOException e) {
            // Each error is printed to standard output and the method returns what was collected,
            // which is empty when parse itself failed.
            e.printStackTrace(System.out);

        } catch (ParserConfigurationException e) {
            e.printStackTrace(System.out);
        } catch (SAXException e) {
            e.printStackTrace(System.out);
        }
        return elist;
    }

    /**
     * Происходит запись объекта переданного списка в новый элемент
     * с родительским элементом
     *
     * @param activity - текущий Activity
     * @param filename - имя корневого элемента и файла
     * @param parentId - суффикс имени файла, может быть null
     * @param elementList - список дочерних элементов
     */
    public void writeXml(Context activity, String filename, String parentId, ArrayList<XmlElement> elementList) {
        // The serializer writes into the StringWriter, so the whole document is built in memory
        // before a single write to the file.
        XmlSerializer xml = Xml.newSerializer();
        StringWriter sw = new StringWriter();

        try {
            xml.setOutput(sw);
            xml.startDocument("UTF-8", true);
            // filename also serves as the root tag name and must be a valid XML name; for example,
            // "levels" with three elements gives a root of levels with number="3".
            xml.startTag("", filename);
            xml.attribute("", "number", String.valueOf(elementList.size()));
            for (XmlElement element : elementList) {
                writeElement(xml, element);
            }
            xml.endTag("", filename);
            xml.endDocument();
            String dataString = sw.toString();

            // With filename "levels" and parentId "2", the file is named "levels2"; a null
            // parentId uses filename alone.
            if (parentId != null)
                writeFile(activity, filename + parentId, dataString);
            else
                writeFile(activity, filename, dataString);


        } catch (Exception e) {
            // Serializer errors raised here are rethrown unchecked, whereas failures inside
            // writeElement and writeFile are only printed.
            throw new RuntimeException(e);
        }
    }
}
