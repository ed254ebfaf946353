/*
 * Replacement of the platform's common library, written from this project's callers alone:
 * XML on dom4j, with a bean's properties as child elements, converted by Jackson.
 */
package com.melnelor.common.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class XmlUtil {
    public static Document createDocument() {
        return DocumentHelper.createDocument();
    }

    public static Document parseText(String text) {
        try {
            return DocumentHelper.parseText(text);
        } catch (DocumentException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Adds an element of the name under the parent, with one child element a non-null property.
     */
    public static Element object2Element(Element parent, Object bean, String name) {
        Element element = parent.addElement(name);
        Map<String, Object> values = ParseUtil.MAPPER.convertValue(bean, new TypeReference<Map<String, Object>>() { });
        values.forEach((key, value) -> element.addElement(key).setText(String.valueOf(value)));
        return element;
    }

    /**
     * Sets the bean's properties from the element's children and returns the bean.
     */
    public static Object element2Object(Element element, Object bean) {
        Map<String, String> values = new HashMap<>();
        for (Element child : element.elements()) {
            values.put(child.getName(), child.getText());
        }
        return update(bean, values);
    }

    /**
     * Copies the non-null properties of from onto to and returns to.
     */
    public static Object combineObj(Object from, Object to) {
        return update(to, from);
    }

    private static Object update(Object bean, Object values) {
        try {
            return ParseUtil.MAPPER.updateValue(bean, values);
        } catch (JsonMappingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
