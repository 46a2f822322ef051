/*
 * STAND-IN: replaces the engine's org.activiti.engine.form.FormProperty with the extended form API
 * of a customized Activiti 5 build that can't be had. Compiled from stubs/ ahead of the
 * activiti-engine jar. The engine's own members come first; the others are read from the
 * property's activiti:value entries (see FormPropertyImpl).
 */
package org.activiti.engine.form;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface FormProperty extends Serializable {

  String getId();

  String getName();

  FormType getType();

  String getValue();

  boolean isReadable();

  boolean isWritable();

  boolean isRequired();

  /**
   * Activiti's own interface ends at isRequired; this and every member below exist only here.
   */
  String getDescription();

  boolean isHidden();

  String getFormComponent();

  /** -1 when the property has no length. */
  int getLength();

  String getFormatPattern();

  String getComboSource();

  String getRelatedFields();

  String getDefaultValue();

  boolean isSendValue();

  boolean isUpdateTemplates();

  boolean isMultipleLines();

  /** The values that are not metadata, id to name, in the model's order. */
  Map<String, String> getPossibleValues();

  int getMaxNumRows();

  int getNumColumns();

  List<String> getColumnsHeaders();

  List<String> getColumnsFormComponents();

  List<Integer> getColumnsLength();

  void setConditionsEvaluations(Map<String, Boolean> conditionsEvaluations);

  Map<String, Boolean> getConditionsEvaluations();

  void setFormProperties(Map<String, String> formProperties);

  Map<String, String> getFormProperties();
}
