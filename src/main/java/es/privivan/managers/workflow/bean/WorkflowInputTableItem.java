package es.privivan.managers.workflow.bean;

import java.util.List;

/**
 * Table row for one input-table property. The WorkflowPropertyBean is kept as the row data, and
 * the column list holds the cell values and headers.
 */
public class WorkflowInputTableItem extends TableItem {

	private static final long serialVersionUID = 1L;
	private List<WorkflowInputTableColumn> columns; 
	
	
	/**
	 * The index goes into the checkbox name, so it must be the row's position when the item is
	 * built. It has to be refreshed with updateIndexCheckboxName whenever rows are reordered or
	 * removed.
	 */
	public WorkflowInputTableItem(WorkflowPropertyBean fieldProperty, List<WorkflowInputTableColumn> columns, int index) {
        super();
        setData(fieldProperty);
        createFields(fieldProperty, columns, index);
    }

    private void createFields(WorkflowPropertyBean fieldProperty, List<WorkflowInputTableColumn> columns, int index) {
    	this.columns = columns;
    	// The name is checkboxParam, then the property id, then "_", then the row index. For
    	// example, property 7 at row 2 gives checkboxParam + "7_2", which keeps the checkboxes of
    	// different rows and properties apart.
    	setCheckboxName(checkboxParam+fieldProperty.getId()+"_"+index);//Para identificar los checkbox de los items     	
    	// The checkbox is created once, from the name as it stands at this point. A later rename
    	// through updateIndexCheckboxName only changes the stored name, not this checkbox object.
    	setCheckbox(createCheckbox(getCheckboxName(), false, false));
    }
    
    /**
     * <pre>
     * Get a column's value 
     * </pre>
     * @param index index position of the column value to be get
     * @return value a column value 
     */    
    public Object getColumnValue(int index) {
        // Out of range, or with no column list, this returns an empty string instead of throwing.
        // A negative index passes the size test and then fails inside List.get.
        if (columns!=null && columns.size()>index) 
        	return columns.get(index).getValue();
        else 
        	return "";
    }
    
    /**
     * <pre>
     * Get a column's header 
     * </pre>
     * @param index index position of the column header to be get
     * @return header a column header 
     */
    public String getColumnHeader(int index) {
    	// Uses the same bounds rule as getColumnValue: "" past the end, an exception for a
    	// negative index.
    	if (columns!=null && columns.size()>index) 
    		return columns.get(index).getHeader();
    	else 
        	return "";
    }
    
    
    /**
     * <pre>
     * Get columns list 
     * </pre>
     * @return columns Column list
     */
	public List<WorkflowInputTableColumn> getColumns() {
		return columns;
	}

	/**
     * <pre>
     * Set columns list
     * </pre>
     * @param columns Column list 
     */	
	public void setColumns(List<WorkflowInputTableColumn> columns) {
		this.columns = columns;
	}
    
    /**
     * Rebuilds the name from the stored row data. That data must be a WorkflowPropertyBean,
     * otherwise the cast fails.
     */
    public void updateIndexCheckboxName (int index) {
    	WorkflowPropertyBean fieldProperty = (WorkflowPropertyBean)getData();
    	setCheckboxName(checkboxParam+fieldProperty.getId()+"_"+index);//Para identificar los checkbox de los items	
    }
    
    
    /**
     * <pre>
     * Get the values of all columns joined by "###"
     * </pre>
     * @return String value of the columns of an item 
     */ 	
    public String getColumnsValues(){
    	// Returns "" when there are no columns, so an empty row and a row with no column list look
    	// the same.
    	String columnsValue = "";
    	
    	if (columns!=null && !columns.isEmpty()) {
    		for (WorkflowInputTableColumn column : columns) {
    			columnsValue +=column.getValue()+"###";
    		}
    		// Strips the trailing "###" delimiter. For example, values "a", "b" and "c" give
    		// "a###b###c". A null value becomes the text "null", and values that themselves
    		// contain "###" cannot be split back apart.
    		columnsValue = columnsValue.substring(0, columnsValue.length()-3);
		}
    	
    	return columnsValue;
    }
    
}
