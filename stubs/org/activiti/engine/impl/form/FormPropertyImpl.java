/*
 * STAND-IN: replaces the engine's org.activiti.engine.impl.form.FormPropertyImpl for the extended
 * form API of a customized Activiti 5 build that can't be had. The engine builds it from a
 * FormPropertyHandler; the extended members come from the property's activiti:value entries, which
 * ValuesFormTypes hands on through the handler's type. A value "_PAR_<member>" carries that
 * member; every other value is a possible value.
 */
package org.activiti.engine.impl.form;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.activiti.bpmn.model.FormValue;
import org.activiti.engine.form.FormProperty;
import org.activiti.engine.form.FormType;

public class FormPropertyImpl implements FormProperty {

  private static final long serialVersionUID = 1L;

  /** Separator of the columns in the input-table lists. */
  private static final String COLUMN_SEPARATOR = "###";

  protected String id;
  protected String name;
  protected FormType type;
  protected boolean isRequired;
  protected boolean isReadable;
  protected boolean isWritable;
  protected String value;

  protected Map<String, String> parameters = new LinkedHashMap<String, String>();
  protected Map<String, String> possibleValues = new LinkedHashMap<String, String>();
  protected Map<String, Boolean> conditionsEvaluations;
  protected Map<String, String> formProperties;

  public FormPropertyImpl(FormPropertyHandler formPropertyHandler) {
    this.id = formPropertyHandler.getId();
    this.name = formPropertyHandler.getName();
    this.type = formPropertyHandler.getType();
    this.isRequired = formPropertyHandler.isRequired();
    this.isReadable = formPropertyHandler.isReadable();
    this.isWritable = formPropertyHandler.isWritable();
    // The public FormPropertyImpl copies only the handler's fields; this stub also splits the
    // values of a ValuesFormType, putting ids that start with "_PAR_" into parameters under the
    // rest of the id, and every other id into possible values.
    if (type instanceof ValuesFormTypes.ValuesFormType) {
      for (FormValue formValue : ((ValuesFormTypes.ValuesFormType) type).getFormValues()) {
        if (formValue.getId().startsWith("_PAR_")) {
          parameters.put(formValue.getId().substring(5), formValue.getName());
        } else {
          possibleValues.put(formValue.getId(), formValue.getName());
        }
      }
    }
  }

  private boolean flag(String member) {
    return Boolean.parseBoolean(parameters.get(member));
  }

  private int number(String member, int absent) {
    String number = parameters.get(member);
    return number != null ? Integer.parseInt(number.trim()) : absent;
  }

  private List<String> list(String member) {
    List<String> list = new ArrayList<String>();
    String joined = parameters.get(member);
    if (joined != null && !joined.isEmpty()) {
      for (String item : joined.split(COLUMN_SEPARATOR)) {
        list.add(item);
      }
    }
    return list;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public FormType getType() {
    return type;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public boolean isRequired() {
    return isRequired;
  }

  public boolean isReadable() {
    return isReadable;
  }

  public boolean isWritable() {
    return isWritable;
  }

  public String getDescription() {
    return parameters.get("description");
  }

  public boolean isHidden() {
    return flag("isHidden");
  }

  public String getFormComponent() {
    return parameters.get("formComponent");
  }

  public int getLength() {
    return number("length", -1);
  }

  public String getFormatPattern() {
    return parameters.get("formatPattern");
  }

  public String getComboSource() {
    return parameters.get("comboSource");
  }

  public String getRelatedFields() {
    return parameters.get("relatedFields");
  }

  public String getDefaultValue() {
    return parameters.get("defaultValue");
  }

  public boolean isSendValue() {
    return flag("sendValue");
  }

  public boolean isUpdateTemplates() {
    return flag("updateTemplates");
  }

  public boolean isMultipleLines() {
    return flag("multipleLines");
  }

  public Map<String, String> getPossibleValues() {
    return possibleValues;
  }

  public int getMaxNumRows() {
    return number("maxNumRows", 0);
  }

  public int getNumColumns() {
    return number("numColumns", 0);
  }

  public List<String> getColumnsHeaders() {
    return list("columnsHeaders");
  }

  public List<String> getColumnsFormComponents() {
    return list("columnsFormComponents");
  }

  public List<Integer> getColumnsLength() {
    List<Integer> lengths = new ArrayList<Integer>();
    for (String length : list("columnsLength")) {
      lengths.add(Integer.valueOf(length.trim()));
    }
    return lengths;
  }

  public void setConditionsEvaluations(Map<String, Boolean> conditionsEvaluations) {
    this.conditionsEvaluations = conditionsEvaluations;
  }

  public Map<String, Boolean> getConditionsEvaluations() {
    return conditionsEvaluations;
  }

  public void setFormProperties(Map<String, String> formProperties) {
    this.formProperties = formProperties;
  }

  public Map<String, String> getFormProperties() {
    return formProperties;
  }
}
