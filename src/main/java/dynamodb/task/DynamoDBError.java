/*
 * Mutable data holder that bundles one user record, one clinic invitation, one clinic, one
 * configuration, an error string, two flags and lists of clinics, invitations, template
 * categories, templates and user templates. Each field has one getter and one setter, which store
 * and return the reference exactly as passed, with no checks.
 */
package dynamodb.task;

import app.realm.model.ClinicInvitationRealm;
import app.realm.model.Clinic;
import app.realm.model.Configuration;
import app.realm.model.TemplateCategory;
import app.realm.model.Template;
import app.realm.model.UserTemplate;
import app.model3.UserRecord;

import java.util.List;

public class DynamoDBError {
    /**
     * Like every reference field here, this stays null until its setter is called.
     */
    private UserRecord userPreference;
    private ClinicInvitationRealm invitationRealm;
    private Clinic clinic;
    private Configuration inappConfigValue;
    private String error;
    private List<Clinic> clinicList;
    /**
     * Primitive flag, so it reads false until setClinicInvited is called; status behaves the same
     * way.
     */
    private boolean clinicInvited;
    private List<ClinicInvitationRealm> invitationRealmList;
    private boolean status;
    private List<TemplateCategory> templateCategoriesList;
    private List<Template> templatesList;
    private List<UserTemplate> userTemplatesList;

    /**
     * Despite the plural name, this returns the single clinic field; the clinic list is behind
     * getClinicses and setClinicses.
     */
    public Clinic getClinics() {
        return clinic;
    }

    public List<Clinic> getClinicses() {
        return clinicList;
    }

    public String getError() {
        return error;
    }

    /**
     * These accessors, like the user templates list accessors, use underscores while the fields do
     * not, so search for them by the method names rather than the field names.
     */
    public Configuration getInapp_config_value() {
        return inappConfigValue;
    }

    public ClinicInvitationRealm getInvitationRealm() {
        return invitationRealm;
    }

    public List<ClinicInvitationRealm> getInvitationRealmList() {
        return invitationRealmList;
    }

    public List<TemplateCategory> getTemplateCategoriesList() {
        return templateCategoriesList;
    }

    public List<Template> getTemplatesList() {
        return templatesList;
    }

    public UserRecord getUserPreference() {
        return userPreference;
    }

    public List<UserTemplate> getUser_templatesList() {
        return userTemplatesList;
    }

    public boolean isClinicInvited() {
        return clinicInvited;
    }

    public boolean isStatus() {
        return status;
    }

    public void setClinicInvited(boolean clinicInvited) {
        this.clinicInvited = clinicInvited;
    }

    public void setClinics(Clinic clinic) {
        this.clinic = clinic;
    }

    public void setClinicses(List<Clinic> clinicList) {
        this.clinicList = clinicList;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setInapp_config_value(Configuration inappConfigValue) {
        this.inappConfigValue = inappConfigValue;
    }

    public void setInvitationRealm(ClinicInvitationRealm invitationRealm) {
        this.invitationRealm = invitationRealm;
    }

    public void setInvitationRealmList(List<ClinicInvitationRealm> invitationRealmList) {
        this.invitationRealmList = invitationRealmList;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTemplateCategoriesList(List<TemplateCategory> templateCategoriesList) {
        this.templateCategoriesList = templateCategoriesList;
    }

    public void setTemplatesList(List<Template> templatesList) {
        this.templatesList = templatesList;
    }

    public void setUserPreference(UserRecord userPreference) {
        this.userPreference = userPreference;
    }

    public void setUser_templatesList(List<UserTemplate> userTemplatesList) {
        this.userTemplatesList = userTemplatesList;
    }
}
