package CalvoTix;

public class FormDataPart extends MimePart {

    private String value;
    private boolean quoted = false;

    /** 
     * Constructor.
     */
    public FormDataPart() {
        this("", "");
    }

    /** 
     * Constructor.
     * 
     * @param fieldName Name of field.
     * 
     * @param fieldValue Value of field.
     */
    public FormDataPart(String fieldName, String fieldValue) {
        super();

        setName(fieldName);
        setValue(fieldValue);

        // Set content disposition type
        setDisposition("form-data");
    }

    @Override
    protected String getContentEncoding() {
        return "";
    }

    /** 
     * Get form field value.
     *      
     * @return Form field value.
     */
    public String getValue() {
        return this.value;
    }

    /** 
     * Set form field value.
     * 
     * @param fieldValue Form field value.
     */
    public void setValue(String fieldValue) {
        this.value = fieldValue;
    }

    /** 
     * Get Content Type header.
     * 
     * @return Content Type header.
     */
    public String getContentTypeHeader() {
        return getContentType();
    }

    /** 
     * Set field name.
     * 
     * @param fieldName Name of form field.
     */
    public void setFieldName(String fieldName) {
        quoted = TextUtil.isQuoted(fieldName);
        setHeaderName(fieldName);
        params.clear();
    }

    public boolean isQuoted() {
        return quoted;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
