/*
 * Loads a picture catalog and a tag list from two XML files, reading each from bundled assets
 * under "xml_data" or, failing that, from the app's private files, and passes both lists to a
 * registered callback. A shared instance comes from getInstance. load parses only on its first
 * call. It fills pictures with a pull-parser loop, appends 28 built-in entries when that file
 * parses to its end, then fills tags from the second file. Parsing state lives in fields that both
 * parsers share: the current picture, its tag list, the inTag flag and the current tag. Default
 * shared preferences can override each picture's "available" flag by title.
 */
package app.catalog;

import app.model.ParcelableConfig;

import app.data.ListModel;
import app.data.Section;

import app.ui2.ConfettiCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CatalogRepository {
    /**
     * Null until the first getInstance call assigns it.
     */
    public static CatalogRepository instance;

    /**
     * loadPictures sets this to a new list before it opens the file, even if opening then fails.
     * Because load treats null as "not loaded yet", a failed parse is not retried.
     */
    public ArrayList<ListModel> pictures;
    public ArrayList<Section> tags;

    public ConfettiCallback listener;

    public SharedPreferences.Editor preferencesEditor;
    public SharedPreferences preferences;
    public Context context;

    /**
     * Collects the text of the current picture's tag elements between the start and end of a tags
     * element. It is then handed to the picture and reset to null.
     */
    public ArrayList<String> currentPictureTags;
    /**
     * True between the start and end of a tag element in either parser. TEXT events count as tag
     * text only while it is set.
     */
    public boolean inTag = false;
    public Section currentTag;
    public ListModel currentPicture;

    public CatalogRepository(Context ctx) {
        context = ctx;
        initPreferences();
    }

    /**
     * Creates the single instance lazily. Only the application Context of the first call's ctx is
     * kept; ctx on later calls is ignored.
     */
    public static CatalogRepository getInstance(Context ctx) {
        if (instance == null) {
            instance = new CatalogRepository(ctx.getApplicationContext());
        }
        return instance;
    }

    /**
     * Tries path/xml in assets first, then xml alone in private files, where path is not used. The
     * whole stream is read into memory and the parser reads from a byte-array copy. Throws
     * XmlPullParserException when neither source opens or reading fails. The stream is closed in
     * every case.
     */
    public final XmlPullParser openXml(String path, String xml) throws XmlPullParserException {
        XmlPullParserFactory pullParserFactory;
        XmlPullParser parser;
        pullParserFactory = XmlPullParserFactory.newInstance();
        parser = pullParserFactory.newPullParser();

        InputStream stream = null;
        try {
            stream = context.getAssets().open(path + "/" + xml);
        } catch (IOException e) {
            // not bundled in assets: fall back to the app's private files
            try {
                stream = context.openFileInput(xml);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        // Reached when both the asset open and the private-file open have failed.
        if (stream == null) {
            throw new XmlPullParserException("Cannot open " + xml);
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while ((read = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            // A null encoding lets the parser detect the encoding from the XML itself.
            parser.setInput(new ByteArrayInputStream(buffer.toByteArray()), null);
        } catch (IOException e) {
            throw new XmlPullParserException("Cannot read " + xml, null, e);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return parser;
    }

    public final void initPreferences() {
        // Called from the constructor, so preferences is ready before loadPictures reads its
        // overrides.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferencesEditor = preferences.edit();
        preferencesEditor.apply();
    }

    /**
     * Parses only once. Every call passes the lists to the listener, if one is set.
     */
    public void load() {
        // Pictures are parsed before tags. Later calls skip parsing and only notify the listener
        // again.
        if (pictures == null) {
            loadPictures();
            loadTags();
        }
        if (listener != null) listener.onResult(pictures, tags);
    }

    /**
     * On a picture start tag a new ParcelableConfig is created, and its end tag adds it to the
     * list. A parse or read error returns at once, keeping the pictures added so far and skipping
     * addDefaultPictures.
     */
    public final void loadPictures() {
        pictures = new ArrayList<>();
        XmlPullParser parser = null;
        try {
            parser = openXml("xml_data", "my_data.xml");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return;
        }

        String name;
        int num;
        // The current event is handled before next() advances. So START_DOCUMENT is the first
        // event seen, and END_DOCUMENT stops the loop.
        while (true) {
            try {
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                num = parser.getEventType();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return;
            }
            if (num == XmlPullParser.START_TAG) {
                name = parser.getName();
                switch (name) {
                    case "picture":
                        currentPicture = new ParcelableConfig();
                        break;
                    case "tags":
                        currentPictureTags = new ArrayList<>();
                        break;
                    case "tag":
                        inTag = true;
                        break;
                }
                // Attributes of every start tag are applied to currentPicture, not only those of
                // picture elements. A known attribute on a nested element also sets the enclosing
                // picture.
                for (int j = 0; j < parser.getAttributeCount(); j++) {
                    switch (parser.getAttributeName(j)) {
                        case "picName":
                            currentPicture.setTitle(parser.getAttributeValue(j));
                            break;
                        case "pic_mName":
                            currentPicture.setPath(parser.getAttributeValue(j));
                            break;
                        case "pic_colName":
                            currentPicture.setSubtitle(parser.getAttributeValue(j));
                            break;
                        case "zoneName":
                            currentPicture.setLabel(parser.getAttributeValue(j));
                            break;
                        case "online":
                            currentPicture.setChecked(Boolean.parseBoolean(parser.getAttributeValue(j)));
                            break;
                        case "available":
                            // a stored "<title>_available" preference overrides the XML value
                            if (preferences != null) {
                                // The override key is the title plus "_available" and must be
                                // stored as a String. Example: title "cat" with a stored
                                // "cat_available" of "false" disables the picture even when the
                                // XML says "true".
                                currentPicture.setEnabled(Boolean.parseBoolean(preferences.getString(currentPicture.getTitle()+"_available",parser.getAttributeValue(j))));
                            } else {
                                currentPicture.setEnabled(Boolean.parseBoolean(parser.getAttributeValue(j)));
                            }
                            break;
                    }
                }
            } else if (num == XmlPullParser.TEXT && inTag) {
                // Each text event inside a tag element becomes one entry in the picture's list.
                currentPictureTags.add(parser.getText());
            } else if (num == XmlPullParser.END_TAG) {
                String endTag = parser.getName();
                switch (endTag) {
                    case "tags":
                        currentPicture.setItems(currentPictureTags);
                        // Dropped so that the next picture starts a fresh list.
                        currentPictureTags = null;
                        break;
                    case "picture":
                        pictures.add(currentPicture);
                        break;
                    case "tag":
                        inTag = false;
                        break;
                }
            }
            try {
                parser.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        addDefaultPictures();
    }

    /**
     * Appends 28 entries, for i from 0 to 27 inclusive, with every name derived from the index.
     * For i = 3: title "pic_3.png", path "pic_3m.png", subtitle "pic_3_col.png", label
     * "zones_pic_3.xml". The same ["offline", "all"] list object is passed to each entry.
     */
    public final void addDefaultPictures() {
        ListModel currentPicture;
        ArrayList<String> tags = new ArrayList<>();
        tags.add("offline");
        tags.add("all");


        for (int i = 0; i <= 27; i++) {
            currentPicture = new ParcelableConfig();
            currentPicture.setTitle("pic_"+i+".png");
            currentPicture.setPath("pic_"+i+"m.png");
            currentPicture.setSubtitle("pic_"+i+"_col.png");
            currentPicture.setLabel("zones_pic_"+i+".xml");
            currentPicture.setChecked(false);
            currentPicture.setItems(tags);
            currentPicture.setEnabled(true);
            pictures.add(currentPicture);
        }
    }

    /**
     * Each tag element becomes a Section. Its entries hold one (name, value) pair per attribute,
     * its title comes from its text, and its description comes from the attribute named for the
     * device language. A parse error breaks out of the loop and keeps the tags collected so far.
     */
    public final void loadTags() {
        tags = new ArrayList<>();
        XmlPullParser parser = null;
        String systemLanguage = Locale.getDefault().getLanguage();
        ArrayList<Section.Entry> currentTagEntries = null;
        try {
            parser = openXml("xml_data", "my_tags.xml");
            if (parser == null) return;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return;
        }

        String name;
        int num;
        while (true) {
            try {
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                num = parser.getEventType();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                break;
            }
            if (num == XmlPullParser.START_TAG) {
                name = parser.getName();
                switch (name) {
                    case "tags":
                        // A tags start element discards any sections collected before it.
                        tags = new ArrayList<>();
                        break;
                    case "tag":
                        currentTag = new Section();
                        currentTagEntries = new ArrayList<>();
                        inTag = true;
                        for (int j = 0; j < parser.getAttributeCount(); j++) {
                            currentTagEntries.add(currentTag.createEntry(parser.getAttributeName(j), parser.getAttributeValue(j)));
                            // The attribute name is read as a language code. Example with device
                            // language "fr" and attributes en="Animals" fr="Animaux": at j=0 the
                            // description is null, so it becomes the first value "Animals". At j=1
                            // "fr" matches and the description becomes "Animaux". A later
                            // attribute that does not match cannot undo this, because the
                            // description is no longer null.
                            if (systemLanguage.equals(new Locale(parser.getAttributeName(j)).getLanguage())) {
                                currentTag.setDescription(parser.getAttributeValue(j));
                            } else if (currentTag.getDescription() == null) {
                                currentTag.setDescription(parser.getAttributeValue(0));
                            }
                        }
                        break;
                }
            }
            else if (num == XmlPullParser.TEXT && inTag) {
                // Each text event overwrites the title, so the last text chunk inside the tag
                // wins.
                currentTag.setTitle(parser.getText());
            } else if (num == XmlPullParser.END_TAG) {
                String endTag = parser.getName();
                switch (endTag) {
                    case "tag":
                        currentTag.setEntries(currentTagEntries);
                        tags.add(currentTag);
                        inTag = false;
                        break;
                }
            }
            try {
                parser.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                break;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Returns this so calls can be chained, as in getInstance(ctx).setListener(cb).load().
     */
    public CatalogRepository setListener(ConfettiCallback listener) {
        this.listener = listener;
        return this;
    }
}
