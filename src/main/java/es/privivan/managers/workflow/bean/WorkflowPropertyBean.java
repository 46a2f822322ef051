/*
 * Describes one workflow form field: its identity, label, current value, display flags and a list
 * of id/name options. When the form component is "inputTable", it also holds a table of rows
 * parsed from the value string. Rows in the value are separated by "@@@" and cells by "###", and
 * each cell is paired by position with a column header, column form component and column length.
 * Setting the value, the form component or any column list calls initTable, which parses only
 * while the table is empty, while updateTable(String) always reparses. Parsing also needs each
 * numCol*Updated counter to equal its list's size, which setInputTableFields sets before it
 * triggers a parse.
 */
package es.privivan.managers.workflow.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class WorkflowPropertyBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String id;
	private String label;
	private String description;
	private String value;
	private boolean readable;
	private boolean writable;
	private boolean required;
	private boolean hidden;
	private String formComponent;
	private int length;
	private String formatPattern;
	private String comboSource;
	private String relatedFields;
	private String defaultValue;
	private boolean sendValue;
	private boolean updateTemplates;
	private boolean multipleLines;
	/**
	 * Options as id/name pairs; getPossibleValue looks them up by id.
	 */
	private List<WorkflowParameterBean> possibleValues = new ArrayList<WorkflowParameterBean>();
	
	private int maxNumRows;
	private int numColumns;
	private List<String> columnsHeaders = new ArrayList<String>();
	private List<String> columnsFormComponents = new ArrayList<String>();
	private List<Integer> columnsLength = new ArrayList<Integer>();
	/**
	 * setInputTableFields resets this to numColumns nulls; nothing else in this class reads it.
	 */
	private List<Object> currentItemColumnsValues = new ArrayList<Object>();
	/**
	 * These three counters must each equal the size of their column list, or updateTable builds no
	 * rows. The list setters do not change them, so callers set them through their own setters or
	 * through setInputTableFields.
	 */
	private int numColHeadersUpdated = 0;
	private int numColFormCompUpdated = 0;
	private int numColLengthUpdated = 0;
	/**
	 * Parsed rows of an "inputTable" value; while non-empty, this list blocks the reparse that
	 * initTable would do.
	 */
	private List<WorkflowInputTableItem> table = new ArrayList<WorkflowInputTableItem>();
	
	
	/**
	 * Both lists are already created by their field initializers and are created again here.
	 */
	public WorkflowPropertyBean() {
		super();
		this.possibleValues = new ArrayList<WorkflowParameterBean>();
		this.table = new ArrayList<WorkflowInputTableItem>();
	}

	
	/**
	 * Only id and value are set, and no table is parsed, since value is assigned directly rather
	 * than through setValue.
	 */
	public WorkflowPropertyBean(String id, String value) {
		super();
		this.id = id;
		this.value = value;
		this.possibleValues = new ArrayList<WorkflowParameterBean>();
	}


	/**
	 * Flags and strings are stored as given. Each map entry becomes one option, in the map's
	 * iteration order, and a null map leaves the option list empty. The value is assigned
	 * directly, so no table is parsed here.
	 */
	public WorkflowPropertyBean(String id, String label,
			String description, String value, boolean readable,
			boolean writable, boolean required, boolean hidden,
			String formComponent, int length, String formatPattern,
			String comboSource, String relatedFields, String defaultValue,
			boolean sendValue, boolean updateTemplates, boolean multipleLines,
			Map<String, String> possibleValuesMap) {
		super();
		this.id = id;
		this.formComponent = formComponent;
		this.label = label;
		this.description = description;
		this.value = value;
		this.readable = readable;
		this.writable = writable;
		this.required = required;
		this.hidden = hidden;
		this.length = length;
		this.formatPattern = formatPattern;
		this.comboSource = comboSource;
		this.relatedFields = relatedFields;
		this.defaultValue = defaultValue;
		this.sendValue = sendValue;
		this.updateTemplates = updateTemplates;
		this.multipleLines = multipleLines;
		this.possibleValues = new ArrayList<WorkflowParameterBean>();
		if(possibleValuesMap != null){
			Iterator<Entry<String, String>> it = possibleValuesMap.entrySet().iterator();
			while(it.hasNext()){
				Entry<String, String> entry = it.next();
				this.possibleValues.add(new WorkflowParameterBean(entry.getKey(),entry.getValue()));
			}
		}
	}


	/**
	 * Like the full constructor, but hidden, length, formatPattern and the other omitted fields
	 * keep their Java defaults (false, 0, null).
	 */
	public WorkflowPropertyBean(String id, String label,
			String description, String value, boolean readable,
			boolean writable, boolean required, String formComponent,
			Map<String, String> possibleValuesMap) {
		super();
		this.id = id;
		this.formComponent = formComponent;
		this.label = label;
		this.description = description;
		this.value = value;
		this.readable = readable;
		this.writable = writable;
		this.required = required;
		this.possibleValues = new ArrayList<WorkflowParameterBean>();
		if(possibleValuesMap != null){
			Iterator<Entry<String, String>> it = possibleValuesMap.entrySet().iterator();
			while(it.hasNext()){
				Entry<String, String> entry = it.next();
				this.possibleValues.add(new WorkflowParameterBean(entry.getKey(),entry.getValue()));
			}
		}
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getValue() {
		return value;
	}

	/**
	 * Parses the new value only if the table is still empty; once rows exist, a new value leaves
	 * them in place. Use updateTable(String) to force a reparse.
	 */
	public void setValue(String value) {
		this.value = value;
		this.initTable();
	}

	/**
	 * Stores the value and reparses unconditionally, replacing any existing rows when the form
	 * component is "inputTable".
	 */
	public void updateTable(String value) {
		this.value = value;
		this.updateTable();
	}
	
	
	public boolean isReadable() {
		return readable;
	}


	public void setReadable(boolean readable) {
		this.readable = readable;
	}


	public boolean isWritable() {
		return writable;
	}


	public void setWritable(boolean writable) {
		this.writable = writable;
	}


	public boolean isRequired() {
		return required;
	}


	public void setRequired(boolean required) {
		this.required = required;
	}


	public boolean isHidden() {
		return hidden;
	}


	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}


	public String getFormComponent() {
		return formComponent;
	}


	/**
	 * Switching to "inputTable" after the value and columns are set builds the table here, if it
	 * is empty.
	 */
	public void setFormComponent(String formComponent) {
		this.formComponent = formComponent;
		this.initTable();
	}


	public int getLength() {
		return length;
	}


	public void setLength(int length) {
		this.length = length;
	}


	public String getFormatPattern() {
		return formatPattern;
	}


	public void setFormatPattern(String formatPattern) {
		this.formatPattern = formatPattern;
	}


	public String getComboSource() {
		return comboSource;
	}


	public void setComboSource(String comboSource) {
		this.comboSource = comboSource;
	}


	public String getRelatedFields() {
		return relatedFields;
	}


	public void setRelatedFields(String relatedFields) {
		this.relatedFields = relatedFields;
	}


	public String getDefaultValue() {
		return defaultValue;
	}


	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}


	public boolean isSendValue() {
		return sendValue;
	}


	public void setSendValue(boolean sendValue) {
		this.sendValue = sendValue;
	}


	public boolean isUpdateTemplates() {
		return updateTemplates;
	}


	public void setUpdateTemplates(boolean updateTemplates) {
		this.updateTemplates = updateTemplates;
	}


	public boolean isMultipleLines() {
		return multipleLines;
	}


	public void setMultipleLines(boolean multipleLines) {
		this.multipleLines = multipleLines;
	}


	public int getMaxNumRows() {
		return maxNumRows;
	}


	public void setMaxNumRows(int maxNumRows) {
		this.maxNumRows = maxNumRows;
	}


	public int getNumColumns() {
		return numColumns;
	}


	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}


	public List<String> getColumnsHeaders() {
		return columnsHeaders;
	}


	/**
	 * The new list must keep numColHeadersUpdated equal to its size for parsing to happen; this
	 * setter does not update the counter.
	 */
	public void setColumnsHeaders(List<String> columnsHeaders) {
		this.columnsHeaders = columnsHeaders;
		this.initTable();
	}


	public List<String> getColumnsFormComponents() {
		return columnsFormComponents;
	}


	/**
	 * Same rule as setColumnsHeaders, with numColFormCompUpdated as the counter.
	 */
	public void setColumnsFormComponents(List<String> columnsFormComponents) {
		this.columnsFormComponents = columnsFormComponents;
		this.initTable();
	}


	public List<Integer> getColumnsLength() {
		return columnsLength;
	}


	/**
	 * Same rule as setColumnsHeaders, with numColLengthUpdated as the counter.
	 */
	public void setColumnsLength(List<Integer> columnsLength) {
		this.columnsLength = columnsLength;
		this.initTable();
	}


	/**
	 * Returns the list itself, not a copy, so changes made by callers affect later initTable
	 * checks.
	 */
	public List<WorkflowInputTableItem> getTable() {
		return table;
	}


	/**
	 * A non-empty list set here stops setValue and the column setters from reparsing.
	 */
	public void setTable(List<WorkflowInputTableItem> table) {
		this.table = table;
	}


	public int getNumColHeadersUpdated() {
		return numColHeadersUpdated;
	}


	public void setNumColHeadersUpdated(int numColHeadersUpdated) {
		this.numColHeadersUpdated = numColHeadersUpdated;
	}


	public int getNumColFormCompUpdated() {
		return numColFormCompUpdated;
	}


	public void setNumColFormCompUpdated(int numColFormCompUpdated) {
		this.numColFormCompUpdated = numColFormCompUpdated;
	}


	public int getNumColLengthUpdated() {
		return numColLengthUpdated;
	}


	public void setNumColLengthUpdated(int numColLengthUpdated) {
		this.numColLengthUpdated = numColLengthUpdated;
	}


	
	/**
	 * Parses only when there are no rows yet, so repeated calls do not rebuild the table.
	 */
	public void initTable(){
		if(this.table == null || this.table.isEmpty()){
			this.updateTable();
		}   
	}
	
	/**
	 * For any other form component the table is left as it is, not cleared. For "inputTable" the
	 * old rows are discarded first, so if a condition below fails, the table ends up empty.
	 */
	private void updateTable(){
		if("inputTable".equals(this.formComponent)){
			this.table = new ArrayList<WorkflowInputTableItem>();   
			// The value must be non-null, and all three column lists must be non-empty and match
			// their counters; otherwise no row is built.
			if(this.value != null && this.columnsHeaders != null && !this.columnsHeaders.isEmpty() && this.numColHeadersUpdated == this.columnsHeaders.size() &&
					this.columnsFormComponents != null && !this.columnsFormComponents.isEmpty() && this.numColFormCompUpdated == this.columnsFormComponents.size() && 
					this.columnsLength != null && !this.columnsLength.isEmpty() && this.numColLengthUpdated == this.columnsLength.size()){
				// String.split drops trailing empty strings, so a value ending in "@@@" adds no
				// empty row. Cells are split with limit -1, so an empty trailing cell is kept.
				String[] rows = this.value.split("@@@");
				for(int i=0; i<rows.length; i++){
					 String currentRow = rows[i];
					 String[] columns = currentRow.split("###", -1);
					 // A row whose cell count differs from any column list is skipped, but the row
					 // number still comes from its position: "a###1@@@c@@@b###2" with two columns
					 // yields items numbered 1 and 3.
					 if(columns.length == this.columnsHeaders.size() && 
							 columns.length == this.columnsFormComponents.size() && 
							  columns.length == this.columnsLength.size()){
						 List<WorkflowInputTableColumn> listColumns = new ArrayList<WorkflowInputTableColumn>();
						 for(int j=0;j<columns.length;j++){
							 listColumns.add(new WorkflowInputTableColumn(this.columnsHeaders.get(j), this.columnsFormComponents.get(j), this.columnsLength.get(j), columns[j]));
						 }
						 // Each item receives this bean, its cells and a 1-based row number.
						 this.table.add(new WorkflowInputTableItem(this, listColumns, (i+1)));
					 }
				}
			}
		} 
	}

	
	
	
	public List<Object> getCurrentItemColumnsValues() {
		return currentItemColumnsValues;
	}


	public void setCurrentItemColumnsValues(List<Object> currentItemColumnsValues) {
		this.currentItemColumnsValues = currentItemColumnsValues;
	}


	public List<WorkflowParameterBean> getPossibleValues() {
		return possibleValues;
	}

	public void setPossibleValues(List<WorkflowParameterBean> possibleValues) {
		this.possibleValues = possibleValues;
	}

	/**
	 * A linear scan that returns the name of the first option whose id equals the argument, or
	 * null when none does.
	 */
	public String getPossibleValue(String id){
		Iterator<WorkflowParameterBean> iterator = this.possibleValues.iterator();
		while(iterator.hasNext()){
			WorkflowParameterBean param = iterator.next();
			if(param.getId().equals(id)){
				return param.getName();
			}
		}
		return null;
	}
	/**
	 * Appends without checking for an existing id, so with duplicates getPossibleValue keeps
	 * returning the earlier name.
	 */
	public void setPossibleValue(String id, String name){
		this.possibleValues.add(new WorkflowParameterBean(id,name));
	}

	/**
	 * Configures an input table in one call. The counters are set from the list sizes, so none of
	 * the three lists may be null. currentItemColumnsValues is rebuilt with numColumns nulls, so
	 * three columns give [null, null, null]. Finally setValue reruns initTable with the stored
	 * value, which parses only if the table is still empty.
	 */
	public void setInputTableFields(int maxNumRows, int numColumns, List<String> columnsHeaders, List<String> columnsFormComponents, List<Integer> columnsLength){
		this.maxNumRows = maxNumRows;
		this.numColumns = numColumns;
		this.columnsHeaders = columnsHeaders;
		this.columnsFormComponents = columnsFormComponents;
		this.columnsLength = columnsLength;
		this.currentItemColumnsValues = new ArrayList<Object>();
		
		this.numColFormCompUpdated = this.columnsFormComponents.size();
		this.numColHeadersUpdated = this.columnsHeaders.size();
		this.numColLengthUpdated = this.columnsLength.size();
		for(int i=0;i<numColumns;i++){
			this.currentItemColumnsValues.add(null);
		}
		this.setValue(this.value);
	}
	
	

}
