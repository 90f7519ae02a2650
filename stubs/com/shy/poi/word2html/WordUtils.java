package com.shy.poi.word2html;

import android.util.Log;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.converter.WordToHtmlConverter;
import org.apache.poi.util.XMLHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Word(.doc) 转 HTML：用 Apache POI 的 WordToHtmlConverter 转换，图片存到 html 同目录
 */
public class WordUtils {

    private static final String TAG = "WordUtils";

    private final BasicSet basicSet;

    private WordUtils(BasicSet basicSet) {
        this.basicSet = basicSet;
    }

    public static WordUtils getInstance(BasicSet basicSet) {
        return new WordUtils(basicSet);
    }

    /**
     * 转换并写出 html 文件，返回它的路径；读写或解析失败返回 null
     */
    public String word2html() {
        final File dir = new File(basicSet.savePath);
        File html = new File(dir, basicSet.name + ".html");
        try (InputStream in = new FileInputStream(basicSet.docPath)) {
            dir.mkdirs();
            WordToHtmlConverter converter = new WordToHtmlConverter(XMLHelper.newDocumentBuilder().newDocument());
            converter.setPicturesManager((content, pictureType, suggestedName, widthInches, heightInches) -> {
                try (OutputStream out = new FileOutputStream(new File(dir, suggestedName))) {
                    out.write(content);
                } catch (IOException e) {
                    Log.e(TAG, "save picture " + suggestedName, e);
                }
                return suggestedName;
            });
            converter.processDocument(new HWPFDocument(in));

            Transformer serializer = TransformerFactory.newInstance().newTransformer();
            serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            serializer.setOutputProperty(OutputKeys.INDENT, "yes");
            serializer.setOutputProperty(OutputKeys.METHOD, "html");
            serializer.transform(new DOMSource(converter.getDocument()), new StreamResult(html));
            return html.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "word2html " + basicSet.docPath, e);
            return null;
        }
    }
}
