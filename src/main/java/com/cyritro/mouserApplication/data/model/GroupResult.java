package com.cyritro.mouserApplication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_cyritro_mouserApplication_data_model_GroupResultRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Model Object for retrieving Search results, these are the categories you see after searching something
 * they are filled from the API.
 */
public class GroupResult extends RealmObject implements Item, Parcelable,
        com_cyritro_mouserApplication_data_model_GroupResultRealmProxyInterface {
    /**
     * English Result
     */
    @SerializedName("ER")
    public String englishResult;
    /**
     * Translated result
     */
    @SerializedName("TR")
    public String translateResult;
    /**
     * The IDs of this result group
     */
    @SerializedName("IDS")
    public String Ids;

    private String name;

    public GroupResult(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Constructor
     * @param englishResult the properly formatted English word or phrase that is used in search
     * @param translateResult The pre-translated version of the word used in search
     * @param IDs the ID to give to the API when wanting to perform a search of a category
     * @param name the unified name of the word or phrase in the language selected by the user
     */
    public GroupResult(String englishResult, String translateResult, String IDs, String name) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Values are stored untrimmed; trimming happens only in the getters.
        realmSet$englishResult(englishResult);
        realmSet$translateResult(translateResult);
        realmSet$Ids(IDs);
        realmSet$name(name);
    }

    /**
     * Returns the English Result as a String
     * @return the trimmed English result
     */
    public String getEnglishResult() {
        // Trims on every read and leaves the stored value unchanged. A null englishResult throws
        // NullPointerException here, and getName reaches this path whenever there is no
        // translation.
        return realmGet$englishResult().trim();
    }

    /**
     * Returns the GroupResults Internal ID to perform further searches on this group
     * @return The ID of the Search Results Group, this is passed to the API in order to retrieve more
     *          information about this search result
     */
    public String getIds() {
        return realmGet$Ids();
    }

    /**
     * Returns the Name of this GroupResult, the translation if there is one, else the English result.
     * The name is stored as well, unless this instance is Realm-managed.
     * @return the name of this GroupResult
     */
    public String getName() {
        // Uses the translation when it is non-null, otherwise the English result, trimmed either
        // way. A blank translation still wins and yields an empty name. Example: translateResult "
        // Resistors " with englishResult "Resistor" gives "Resistors".
        String result;
        if (getTranslateResult() == null) {
            result = getEnglishResult();
        } else {
            result = getTranslateResult().trim();
        }
        // Reading the name also stores it, but only on an unmanaged instance: a Realm-managed one
        // may be written only inside a write transaction.
        if (!(this instanceof RealmObjectProxy)) {
            realmSet$name(result);
        }
        return result;
    }

    /**
     * Returns the Translation of the GroupResult Name.
     * @return the Translated Name
     */
    public String getTranslateResult() {
        return realmGet$translateResult();
    }

    /**
     * This function sets the GroupResult's English result
     * @param englishResult The English result
     */
    public void setEnglishResult(String englishResult) {
        realmSet$englishResult(englishResult);
    }

    /**
     * Sets the ID of the Search result, this ID is used internally and given to the API when trying
     * to gather detailed information about this Search Result
     * @param IDs The IDs of the search result passed to the API
     */
    public void setIds(String IDs) {
        realmSet$Ids(IDs);
    }

    /**
     * Sets the Translation of the GroupResult Name (see getName())
     * @param translateResult The Translation of the GroupResult Name
     */
    public void setTranslateResult(String translateResult) {
        realmSet$translateResult(translateResult);
    }

    /**
     * Describes all fields of this GroupResult
     * @return a text listing the fields and their values
     */
    @Override
    public String toString() {
        // Prints the raw stored values, untrimmed. The name shown is the last one written, which
        // stays null until getName or a constructor sets it.
        return "GroupResult{" +
                "englishResult='" + realmGet$englishResult() + '\'' +
                ", translateResult='" + realmGet$translateResult() + '\'' +
                ", Ids='" + realmGet$Ids() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                '}';
    }

    /**
     * Every GroupResult reports type 0 through Item.
     */
    @Override
    public int getType() {
        return 0;
    }

    //Below is the generated code for Parcelable --------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order englishResult, translateResult, Ids, name must match GroupResult(Parcel).
        parcel.writeString(realmGet$englishResult());
        parcel.writeString(realmGet$translateResult());
        parcel.writeString(realmGet$Ids());
        parcel.writeString(realmGet$name());
    }

    public static final Creator<GroupResult> CREATOR = new Creator<GroupResult>() {
        @Override
        public GroupResult createFromParcel(Parcel in) {
            return new GroupResult(in);
        }

        @Override
        public GroupResult[] newArray(int size) {
            return new GroupResult[size];
        }
    };

    /**
     * Builds an unmanaged copy, not attached to any Realm.
     */
    public GroupResult(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$englishResult(in.readString());
        realmSet$translateResult(in.readString());
        realmSet$Ids(in.readString());
        realmSet$name(in.readString());
    }

    //Below is the realm proxy generated code -----------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public String realmGet$Ids() {
        return Ids;
    }

    @Override
    public String realmGet$englishResult() {
        return englishResult;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$translateResult() {
        return translateResult;
    }

    @Override
    public void realmSet$Ids(String Ids) {
        this.Ids = Ids;
    }

    @Override
    public void realmSet$englishResult(String result) {
        this.englishResult = result;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$translateResult(String result) {
        this.translateResult = result;
    }
}
