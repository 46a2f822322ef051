/*
 * STAND-IN, part of the extended form API of a customized Activiti 5 build that can't be had (see
 * FormPropertyImpl). The served engine keeps a property's activiti:value entries only for enum
 * properties; set as "formTypes" in activiti.cfg.xml, this FormTypes keeps them for every property
 * by wrapping the type it parses, so that FormPropertyImpl can read them.
 */
package org.activiti.engine.impl.form;

import java.util.List;

import org.activiti.bpmn.model.FormProperty;
import org.activiti.bpmn.model.FormValue;
import org.activiti.engine.form.AbstractFormType;

public class ValuesFormTypes extends FormTypes {

  public ValuesFormTypes() {
    // The engine adds its default types only when no FormTypes is configured.
    addFormType(new StringFormType());
    addFormType(new LongFormType());
    addFormType(new DateFormType("dd/MM/yyyy"));
    addFormType(new BooleanFormType());
    addFormType(new DoubleFormType());
  }

  @Override
  public AbstractFormType parseFormPropertyType(FormProperty formProperty) {
    AbstractFormType type = super.parseFormPropertyType(formProperty);
    if (formProperty.getFormValues() == null || formProperty.getFormValues().isEmpty()) {
      return type;
    }
    // The public FormTypes returns the parsed type itself; this one returns a ValuesFormType
    // wrapper for any property that has values.
    return new ValuesFormType(type, formProperty.getFormValues());
  }

  /** The parsed type, or none, with the property's values beside it. */
  public static class ValuesFormType extends AbstractFormType {

    private static final long serialVersionUID = 1L;

    private final AbstractFormType type;
    private final List<FormValue> formValues;

    public ValuesFormType(AbstractFormType type, List<FormValue> formValues) {
      this.type = type;
      this.formValues = formValues;
    }

    public List<FormValue> getFormValues() {
      return formValues;
    }

    public String getName() {
      return type != null ? type.getName() : null;
    }

    @Override
    public Object getInformation(String key) {
      return type != null ? type.getInformation(key) : null;
    }

    @Override
    public Object convertFormValueToModelValue(String propertyValue) {
      return type != null ? type.convertFormValueToModelValue(propertyValue) : propertyValue;
    }

    @Override
    public String convertModelValueToFormValue(Object modelValue) {
      if (type != null) {
        return type.convertModelValueToFormValue(modelValue);
      }
      return modelValue != null ? modelValue.toString() : null;
    }
  }
}
