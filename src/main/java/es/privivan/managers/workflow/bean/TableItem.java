package es.privivan.managers.workflow.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One table row whose markup is built by replacing __NAME__-style placeholders in the template
 * fields below. The checkbox helpers also rely on every input template ending in a single "/>".
 */
public class TableItem implements Serializable {

    ////////////////
    // ATRIBUTOS //
    ///////////////
	private static final long serialVersionUID = 1L;
    private String checkbox = null;
    private String checkboxEnabled = null;
    private String checkboxName = null;
    private String radio = null;
    private String radioName = null;
    private Object data = null;
    protected HashMap<String, String> parameters = new HashMap<String, String>();
    protected String checkboxParam = "items_check_";

    public String getCheckboxParam() {
		return checkboxParam;
	}

	public void setCheckboxParam(String checkboxParam) {
		this.checkboxParam = checkboxParam;
	}

	protected String radioParam = "items_radio_";
    protected String textAreaParam = "textarea_";
    protected String DEFAULT_COLS = "40";
    protected String DEFAULT_ROWS = "4";
    public static final String RESOURCES_KEY_WORKLOWS_PREFIX = "administrativeFile.type.";
    public static final String RESOURCES_KEY_ACTIVITIES_PREFIX = "procesos.literal.";
    public static final String RESOURCES_KEY_ACTIVITY_SUFFIX = ".title";
    public static final String RESOURCES_KEY_SEPARATOR = ".";
    /**
     * Templates must keep their placeholders and end with "/>", which the checkbox methods replace
     * to add attributes.
     */
    private String checkboxLabel = "<input type=\"checkbox\" name=\"__NAME__\" onclick=\"__ONCLICK__\" />";
    private String radioLabel = "<input type=\"radio\" name=\"__NAME__\" value=\"__VALUE__\" onclick=\"__ONCLICK__\" />";
    private String linkLabel = "<a href=\"__HREF__\" style=\"cursor:hand\">__NAME__</a>";
    private String linkLabelTargetBlank = "<a href=\"__HREF__\" style=\"cursor:hand\"  target=\"_blank\">__NAME__</a>";
    private String linkLabelToolTip = "<a href=\"__HREF__\" style=\"cursor:hand\" title=\"__TITLE__\">__NAME__</a>";
    private String linkLabelToolTipTargetBlank = "<a href=\"__HREF__\" style=\"cursor:hand\" title=\"__TITLE__\" target=\"_blank\">__NAME__</a>";
    private String linkLabelToolTipStyle = "<a href=\"__HREF__\" style=\"cursor:hand __STYLE__\" title=\"__TITLE__\">__NAME__</a>";
    private String labelToolTip = "<label style=\"cursor:hand\" title=\"__TITLE__\">__NAME__</label>";
    private String labelToolTipStyle = "<label style=\"cursor:hand __STYLE__\" title=\"__TITLE__\">__NAME__</label>";
    private String imageLabel = "<img border=\"0\" src=\"__SRC__\" alt=\"__ALT__\" title=\"__TITLE__\" />";
    private String imageLabelAction = "<img border=\"0\" src=\"__SRC__\" onclick=\"__ONCLICK__\" />";
    private String divLabel = "<div id=\"__ID__\" />";
    private String textAreaLabel = "<textarea id=\"__ID__\" name=\"__NAME__\" cols=\"__COLS__\" rows=\"__ROWS__\"></textarea>";
	private final String BR = "<br/>";

    public static final String COLOR_ROJO_HEXD = "#FF0000";
    public static final String COLOR_NARANJA_HEXD = "#FF7700";
    public static final String COLOR_NEGRO_HEXD = "#000000";

    //////////////
    //  METODOS //
    /////////////

    /**
	 * Crear link
	 * 
	 */

	protected String createLink(String href, String name) {
		String nam = name;
		if (name == null)
			nam = "";
		// href must not be null, since it goes to escapeAttribute unchecked. A null name renders
		// as empty link text.
		String content = linkLabel.replace("__HREF__", escapeAttribute(href));
		content = content.replace("__NAME__", nam);
		return content;
	}
	
	/**
	 * Crear link target blank
	 * 
	 */

	protected String createLinkTargetBlank(String href, String name) {
		String nam = name;
		if (name == null)
			nam = "";
		// href must not be null, since it goes to escapeAttribute unchecked.
		String content = linkLabelTargetBlank.replace("__HREF__", escapeAttribute(href));
		content = content.replace("__NAME__", nam);
		return content;
	}
	
	 /**
     * Crear link que incorpora texto de ayuda como atributo title.
     * 
     */

    protected String createLinkToolTip(String href, String name, String tooltip) {
        String nam = name;
        if (name == null)
            nam = "";
        // href and tooltip must not be null, since both go to escapeAttribute unchecked.
        String content = linkLabelToolTip.replace("__HREF__", escapeAttribute(href));
        content = content.replace("__NAME__", nam);
        content = content.replace("__TITLE__", escapeAttribute(tooltip));

        return content;
    }
    
    /**
     * Crear link que incorpora texto de ayuda como atributo title y style con información adicional
     * 
     */

    protected String createLinkToolTipStyle(String href, String name, String tooltip, String style) {
        String nam = name;
        if (name == null)
            nam = "";
        // href, tooltip and style must not be null, since all three go to escapeAttribute
        // unchecked.
        String content = linkLabelToolTipStyle.replace("__HREF__", escapeAttribute(href));
        content = content.replace("__NAME__", nam);
        content = content.replace("__TITLE__", escapeAttribute(tooltip));
        content = content.replace("__STYLE__", escapeAttribute(style));

        return content;
    }
    
    /**
     * Crear link target blank que incorpora texto de ayuda como atributo title.
     * 
     */

    protected String createLinkTooltipTargetBlank(String href, String name, String tooltip) {
        String nam = name;
        if (name == null)
            nam = "";
        // href and tooltip must not be null, since both go to escapeAttribute unchecked.
        String content = linkLabelToolTipTargetBlank.replace("__HREF__", escapeAttribute(href));
        content = content.replace("__NAME__", nam);
        content = content.replace("__TITLE__", escapeAttribute(tooltip));

        return content;
    }

    /**
     * Crear label con el  texto de ayuda como atributo title.
     * 
     */

    protected String createLabelTollTip(String name, String tooltip) {
        String nam = name;
        if (name == null)
            nam = "";
        // tooltip must not be null, since it goes to escapeAttribute unchecked.
        String content = labelToolTip.replace("__NAME__", nam);
        content = content.replace("__TITLE__", escapeAttribute(tooltip));

        return content;
    }

    /**
     * Crear label con el  texto de ayuda como atributo title y estilo
     * 
     */

    protected String createLabelToolTipAndStyle(String name, String tooltip, String style) {
        String nam = name;
        if (name == null)
            nam = "";
        // tooltip and style must not be null, since both go to escapeAttribute unchecked.
        String content = labelToolTipStyle.replace("__NAME__", nam);
        content = content.replace("__TITLE__", escapeAttribute(tooltip));
        content = content.replace("__STYLE__", escapeAttribute(style));

        return content;
    }

    /**
     * Crear link
     * 
     */

	protected String createLink(String href, Integer name) {
		// name must not be null, because intValue() unboxes it; a value of 7 becomes the link text
		// "7".
		return createLink(href, String.valueOf(name.intValue()));
	}

	/**
	 * Crear imagen
	 * 
	 */

	protected String createImage(String img) {
		String source = img;
		if (img == null)
			source = "";
		String content = imageLabel.replace("__SRC__", escapeAttribute(source));
		// With no description, alt and title are set to empty strings so no placeholder text
		// remains.
		content = content.replaceAll("__ALT__", "");
		content = content.replaceAll("__TITLE__", "");
		return content;
	}

	/**
	 * Crear imagen con descripción como alt y title
	 * 
	 */

	protected String createImage(String img, String description) {
		String source = img;
		if (img == null)
			source = "";
		String content = imageLabel.replace("__SRC__", escapeAttribute(source));
		content = content.replace("__ALT__", escapeAttribute(description));
		content = content.replace("__TITLE__", escapeAttribute(description));
		return content;
	}
	
    /**
     * Crear imagen con onclick
     * 
     */

	protected String createImageAction(String img, String onclick) {
		// A null image or onclick becomes an empty attribute instead of failing in
		// escapeAttribute.
		if (img == null)
			img = "";
		if (onclick == null)
			onclick = "";

		String content = imageLabelAction;
		content = content.replace("__SRC__", escapeAttribute(img)).replace("__ONCLICK__", escapeAttribute(onclick));

		return content;
	}

	/**
	 * Crear div
	 * 
	 */

	protected String createDiv(String id) {
		if (id == null)
			id = "";

		String content = divLabel.replace("__ID__", escapeAttribute(id));

		return content;
	}

    /**
     * Crear textarea
     * 
     */
    
	protected String createTextArea(String identif, String name, String cols, String rows) {
		String nam = name;

		// Each null argument becomes an empty attribute. cols and rows are not checked as numbers,
		// so they are passed as text such as "40" and "4".
		if (identif == null)
			identif = "";
		if (name == null)
			nam = "";
		if (cols == null)
			cols = "";
		if (rows == null)
			rows = "";

		String content = textAreaLabel.replace("__ID__", escapeAttribute(identif));
		content = content.replace("__NAME__", escapeAttribute(nam));
		content = content.replace("__COLS__", escapeAttribute(cols));
		content = content.replace("__ROWS__", escapeAttribute(rows));

		return content;
	}

    /**
     * Crear textarea sin id
     * 
     */
    
	protected String createTextArea(String name, String cols, String rows) {
		// The id attribute comes out empty.
		return createTextArea(null, name, cols, rows);
	}

    /**
     * Crear Checkbox
     * 
     */

	protected String createCheckbox(String name) {
		return createCheckbox(name, "");
	}

	/**
	 * Crear Checkbox y Onclick
	 * 
	 */

	protected String createCheckbox(String name, String onclick) {
		return createComponent(checkboxLabel, name, null, onclick);
	}

    /**
     * Crear Radio
     * 
     */

	protected String createRadio(String name, String value, String onclick) {
		return createComponent(radioLabel, name, value, onclick);
	}
	
    /**
     * Crear componente a partir de su plantilla
     * 
     */

	private String createComponent(String clabel, String name, String value, String onclick) {
		// value may be null only for templates without a __VALUE__ placeholder, such as the
		// checkbox one. Otherwise the placeholder text stays in the output.
		String nam = name;
		if (name == null)
			nam = "";
		String val = value;
		String click = onclick;
		if (onclick == null)
			click = "";
		String content = clabel.replace("__NAME__", escapeAttribute(nam));
		if (val != null)
			content = content.replace("__VALUE__", escapeAttribute(val));
		content = content.replace("__ONCLICK__", escapeAttribute(click));
		return content;
	}

	/**
	 * Codificar un valor para usarlo dentro de un atributo HTML
	 * 
	 */

	private static String escapeAttribute(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

    /**
     * Crear checbox. Además indicamos si queremos que el checkbox tenga técnicamente sólo lectura 
     * en el código generado.
     * 
     */

	public String createCheckbox(String name, boolean check, boolean onlyRead) {
		return createCheckbox(name, "", check, onlyRead);
	}

    /**
     * Crear checbox. Además indicamos si queremos que el checkbox tenga técnicamente sólo lectura y si 
     * se debe checkear por defecto. También indicamos la función onclick asociada a este checkbox.
     * 
     */

    protected String createCheckbox(String name, String onclick, boolean check, boolean onlyRead) {
        // Same splicing as the overload with id: checked is inserted first, then disabled, each
        // one ahead of the single closing "/>".
        String content = createCheckbox(name, onclick);
        if (check) {
        	content = content.replace("/>", " checked />");
        }
        if (onlyRead) {
        	content = content.replace("/>", " disabled />");
        }

        return content;
    }

    /**
     * Crear checbox. Además indicamos si queremos que el checkbox tenga técnicamente sólo lectura y si 
     * se debe checkear por defecto. También indicamos la función onclick asociada a este checkbox.
     * En este caso el id HTML es el parámetro "id".
     * 
     */

    protected String createCheckbox(String name, String onclick, boolean check, boolean onlyRead, String id) {
        // Each extra attribute is spliced in by replacing "/>". Escaping turns every '>' from
        // name, onclick or id into "&gt;", so the template's closing "/>" is the only match. The
        // order of the steps gives, for example, <input type="checkbox" name="c1" onclick=""
        // id="c1" checked disabled />.
        String content = createCheckbox(name, onclick);

        if (id != null) {
        	content = content.replace("/>", " id=\"" + escapeAttribute(id) + "\" />");
        }

        if (check) {
        	content = content.replace("/>", " checked />");
        }
        if (onlyRead) {
        	content = content.replace("/>", " disabled />");
        }

        return content;
    }

	/**
	 * Crear list
	 * 
	 */

	protected String createList(List<String> values) {
		// Returns an empty string when the list is null, empty or its first entry is blank, even
		// if later entries have text. Otherwise the entries are joined with <br/>, so ["a","b"]
		// gives "a<br/>b". The first entry must not be null because trim() is called on it.
		StringBuffer content = new StringBuffer("");
		
		if (values != null && !values.isEmpty() && !values.get(0).trim().equalsIgnoreCase("")) {
			content.append(values.get(0));
			// Recorremos las líneas
			if (values.size() > 1) {
				for (int contador = 1; contador < values.size(); contador++) {
					content.append(BR);
					content.append(values.get(contador));
				}
			}
		}
		return content.toString();
	}

    /**
     * Crear URL
     * 
     */

	public String createURL(String url) {
		// url must not be null. Pairs are joined with "&", and the loop counter keeps a trailing
		// one off: url "list.do" with a=1 and b=2 gives "list.do?a=1&b=2". Pair order follows
		// HashMap iteration, not insertion order. With no parameters the url is returned
		// unchanged.
		StringBuffer sb = new StringBuffer(url);
		if (parameters.size() > 0) {
			sb.append("?");
			int loop = 1;
			Iterator<String> it = parameters.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				String value = parameters.get(key);
				sb.append(key);
				sb.append("=");
				sb.append(value);
				if (loop < parameters.size())
					sb.append("&");
				loop++;
			}
		}
		return sb.toString();
	}

    /**
     * Añadir valor a la URL
     * 
     */

	protected void addParameterToURL(String key, String value) {
		parameters.put(key, value);
	}

    /**
     * Eliminar todos los parámetros de la URL
     * 
     */

	protected void removeAllParametersFromURL() {
		parameters.clear();
	}

    /**
     * Eliminar un parámetro de la URL
     * 
     */

	protected void removeParameterFromURL(String key) {
		parameters.remove(key);
	}

    /**
     *  Añadir un parametro a la URL
     * 
     */

	protected void addParameterToURL(String key, Integer value) {
		// value must not be null because of unboxing. Adding a key that is already present
		// replaces its earlier value.
		addParameterToURL(key, String.valueOf(value.intValue()));
	}

    /**
     *  Añadir un parametro a la URL
     * 
     */

	protected void addParameterToURL(String key, Long value) {
		// value must not be null because of unboxing. Adding a key that is already present
		// replaces its earlier value.
		addParameterToURL(key, String.valueOf(value.longValue()));
	}
	
	/**
     * Seleccionar el checkbox
     * 
     */

	public void checkItem() {
		// Both checkbox and checkboxEnabled must be set before this call, or contains throws
		// NullPointerException. The contains test stops a second call from adding a duplicate
		// checked attribute.
		if (!checkbox.contains("checked"))
			checkbox = checkbox.replace("/>", " checked />");
		if (!checkboxEnabled.contains("checked"))
			checkboxEnabled = checkboxEnabled.replace("/>", " checked />");
	}
	
	/**
     * Deseleccionar el checkbox
     * 
     */

	public void uncheckItem() {
		// Removes every occurrence of the text "checked" and leaves its leading space behind. Both
		// fields must be non-null.
		checkbox = checkbox.replace("checked", "");
		checkboxEnabled = checkboxEnabled.replace("checked", "");
	}

    /**
     * Obtener el checkox
     * 
     */

	public String getCheckbox() {
		return checkbox;
	}

    /**
     * Establecer el checkbox
     * 
     */

	public void setCheckbox(String checkbox) {
		this.checkbox = checkbox;
	}

    /**
     * Obtener el checkbox habilitado
     * 
     */

	public String getCheckboxEnabled() {
		return checkboxEnabled;
	}

    /**
     * Establecer el checkbox habilitado
     * 
     */

	public void setCheckboxEnabled(String checkboxEnabled) {
		this.checkboxEnabled = checkboxEnabled;
	}

	public String getCheckboxName() {
		return checkboxName;
	}

	public void setCheckboxName(String checkboxName) {
		this.checkboxName = checkboxName;
	}

    /**
     * Obtener el botón radio
     * 
     */

	public String getRadio() {
		return radio;
	}

    /**
     * Establecer el botón radio
     * 
     */

	public void setRadio(String radio) {
		this.radio = radio;
	}

    /**
     * Obtener el nombre del botón radio
     * 
     */

	public String getRadioName() {
		return radioName;
	}

    /**
     * Establecer el nombre del botón radio
     * 
     */

	public void setRadioName(String radioName) {
		this.radioName = radioName;
	}

	/**
	 * Obtener el objeto de datos
	 * 
	 */

	public Object getData() {
		return data;
	}

	/**
	 * Establecer el objeto de datos
	 * 
	 */

	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * @return the imageLabelAction
	 */
	public String getImageLabelAction() {
		return imageLabelAction;
	}

	/**
	 * @param imageLabelAction the imageLabelAction to set
	 */
	public void setImageLabelAction(String imageLabelAction) {
		// A replacement template must keep the __SRC__ and __ONCLICK__ placeholders that
		// createImageAction fills.
		this.imageLabelAction = imageLabelAction;
	}



	/**
	 * Always returns an empty string in this class.
	 */
	public Object getId() {
		return "";
	}

	/**
	 * @return the linkLabelToolTip
	 */
	public String getLinkLabelToolTip() {
		return linkLabelToolTip;
	}

	/**
	 * @param linkLabelToolTip the linkLabelToolTip to set
	 */
	public void setLinkLabelToolTip(String linkLabelToolTip) {
		// A replacement template must keep __HREF__, __NAME__ and __TITLE__ for createLinkToolTip
		// to fill.
		this.linkLabelToolTip = linkLabelToolTip;
	}

	/**
	 * @return the labelToolTip
	 */
	public String getLabelToolTip() {
		return labelToolTip;
	}

	/**
	 * @param labelToolTip the labelToolTip to set
	 */
	public void setLabelToolTip(String labelToolTip) {
		// A replacement template must keep __NAME__ and __TITLE__ for createLabelTollTip to fill.
		this.labelToolTip = labelToolTip;
	}

	/**
	 * @return the labelToolTipStyle
	 */
	public String getLabelToolTipStyle() {
		return labelToolTipStyle;
	}

	/**
	 * @param labelToolTipStyle the labelToolTipStyle to set
	 */
	public void setLabelToolTipStyle(String labelToolTipStyle) {
		// A replacement template must keep __NAME__, __TITLE__ and __STYLE__ for
		// createLabelToolTipAndStyle to fill.
		this.labelToolTipStyle = labelToolTipStyle;
	}

}
