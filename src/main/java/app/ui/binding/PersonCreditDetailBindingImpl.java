/*
 * Binds a Credit and a Person to a person detail layout whose views are declared in
 * CreditItemBinding. setCredit and setPerson each mark their own dirty bit and request a rebind;
 * executeBindings takes and clears the bits, derives strings and writes only the views tied to
 * what changed. A credit change rewrites photoView and jobView, and a person change rewrites
 * biographyView, roleView and nameView. Both groups are written after construction, because
 * invalidateAll sets bit 0x4, which both masks include.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapters;
import com.core.extensions.AspectLockedImageView;
import com.core.extensions.ImageExtensionsKt;
import com.core.ui.ExpandableTextView;
import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;
import com.uwetrottmann.tmdb2.entities.BasePerson;
import com.uwetrottmann.tmdb2.entities.Credit;
import com.uwetrottmann.tmdb2.entities.Person;

public final class PersonCreditDetailBindingImpl extends CreditItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 17 are views found by id; slots 0 to 4 are the root LinearLayout and the four
        // views whose binding tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 5);
        sViewsWithIds.put(R.id.loading_job, 6);
        sViewsWithIds.put(R.id.knownfor_title, 7);
        sViewsWithIds.put(R.id.knowncredits_title, 8);
        sViewsWithIds.put(R.id.knowncredits, 9);
        sViewsWithIds.put(R.id.birthday_title, 10);
        sViewsWithIds.put(R.id.birthday, 11);
        sViewsWithIds.put(R.id.place_of_bith_title, 12);
        sViewsWithIds.put(R.id.biography_title, 13);
        sViewsWithIds.put(R.id.castDescription, 14);
        sViewsWithIds.put(R.id.recommendation_title, 15);
        sViewsWithIds.put(R.id.rv_casting_film, 16);
        // The person's name, written from the person (nameView).
        sViewsWithIds.put(R.id.person_name, 17);
    }

    /**
     * Bit 0x1 marks the credit, 0x2 the person and 0x4 a full rebind; the constructor's
     * invalidateAll replaces the initial all-ones value with 4.
     */
    public long dirtyFlags = -1L;

    public PersonCreditDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot (17). It must grow whenever a slot is added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PersonCreditDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ExpandableTextView) bindings[4]
                , (MaterialTextView) bindings[11]
                , (AspectLockedImageView) bindings[1]
                , (MaterialTextView) bindings[17]
                , (MaterialTextView) bindings[2]
                , (ContentLoadingProgressBar) bindings[6]
                , (MaterialTextView) bindings[3]
                , (RecyclerView) bindings[16]
        );
        // creditCount and birthdayView are assigned here instead of through the superclass
        // constructor; slot 11 is the same view object that is also passed to that constructor.
        this.creditCount = (MaterialTextView) bindings[9];
        // The birthday is the view characterView holds.
        this.birthdayView = (MaterialTextView) bindings[11];
        this.biographyView.setTag(null);
        this.photoView.setTag(null);
        this.jobView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.roleView.setTag(null);
        setRootTag(root);
        // Guarantees the first pass writes both groups of views even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit. Assigning it drops pending 0x1 or 0x2 bits, but 4 alone
            // passes both the 0x5 and the 0x6 mask.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // variable ids: 2 = credit, 8 = person
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean status = true;
        switch (variableId) {
            // Id 8 takes a Person and id 2 a Credit; a value of another type fails the cast, and
            // null is accepted.
            case 8: {
                setPerson((Person) variable);
                break;
            }
            case 2: {
                setCredit((Credit) variable);
                break;
            }
            default: {
                // False tells the caller the id is not a variable of this layout.
                status = false;
            }
        }
        return status;
    }

    @Override
    public final void setPerson(@Nullable Person item) {
        this.person = item;
        synchronized (this) {
            // Only the person bit is added, so a pending credit or full-rebind bit is kept.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setCredit(@Nullable Credit item) {
        this.credit = item;
        synchronized (this) {
            // Only the credit bit is added: the photo and job views will be rewritten, and the
            // person views only if their own bit is also pending.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags under the lock lets a setter that runs during the
            // writes below mark a fresh bit and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Credit credit = this.credit;
        Person person = this.person;
        java.lang.String personBiography = null;
        java.lang.String creditDepartment = null;
        java.lang.String personProfilePath = null;
        java.lang.String creditJob = null;
        int creditJobJavaLangObjectNull = 0;
        boolean personJavaLangObjectNull = false;
        int personJavaLangObjectNull1 = 0;
        java.lang.String personPlaceOfBirth = null;
        java.lang.String personName = null;

        // Runs when the credit changed or on a full rebind. Example: setCredit(c) alone leaves
        // 0x1; 0x1 & 0x5 is non-zero and c is non-null, so 0x100 is added, while 0x1 & 0x6 is
        // zero, so only photoView and jobView are written.
        if ((dirtyFlags & 0x5L) != 0) {
            // If the value is null, assign new empty value, otherwise, pass the value
            creditJobJavaLangObjectNull = ((credit) != (null)) ? 1 : 0;
            if (creditJobJavaLangObjectNull != 0) {
                // 0x100 (credit present) lets the department be read below; 0x80 marks a null
                // credit.
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            BasePerson creditPerson = ((credit) != (null)) ? credit.person : null;
            // The photo path is null when the credit or its person is missing.
            personProfilePath = ((creditPerson) != (null)) ? creditPerson.profile_path : null;
        }
        // Runs when the person changed or on a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            // If the value is null, assign new empty value, otherwise, pass the value
            personJavaLangObjectNull = (person) != (null);
            if (personJavaLangObjectNull) {
                // 0x10 gates the place of birth and the name, and 0x40 gates the biography; the
                // other branch adds 0x8 and 0x20 for a null person.
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }
            personJavaLangObjectNull1 = ((personJavaLangObjectNull) ? 1 : 0);
        }
        // The branch bits can only be present if the person block above ran in this call, because
        // the stored flags were zeroed first; the extra null check keeps a null person from being
        // dereferenced.
        personBiography = (((dirtyFlags & 0x40L) != 0) && (person) != (null)) ? person.biography : null;
        personPlaceOfBirth = (((dirtyFlags & 0x10L) != 0) && (person) != (null)) ? person.place_of_birth : null;
        personName = (((dirtyFlags & 0x10L) != 0) && (person) != (null)) ? person.name : null;
        // jobView is fed from credit.department, which is read only when the credit is present.
        creditDepartment = (((dirtyFlags & 0x100L) != 0) && (credit) != (null)) ? credit.department : null;
        // A null person shows "" in the three views. An unchanged person leaves them null, and
        // the views are not written because the setters use the same mask.
        if ((dirtyFlags & 0x6L) != 0) {
            // data binding null coalesce
            if (personJavaLangObjectNull1 == 0) {
                personPlaceOfBirth = "";
                personBiography = "";
                personName = "";
            }
        } else {
            personPlaceOfBirth = null;
            personBiography = null;
            personName = null;
        }
        // A null credit gives "" for jobView; a present credit passes its department through, and
        // the department may itself be null.
        if ((dirtyFlags & 0x5L) != 0) {
            // data binding null coalesce
            creditJob = (creditJobJavaLangObjectNull != 0) ? creditDepartment : "";
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // biographyView gets the biography directly, while roleView receives the place of
            // birth and nameView the name through TextBindingAdapters.setText.
            this.biographyView.setText(personBiography);
            TextBindingAdapters.setText(this.roleView, personPlaceOfBirth);
            TextBindingAdapters.setText(this.nameView, personName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // loadImage receives the profile path, possibly null, with "avatar" as its third
            // argument.
            ImageExtensionsKt.loadImage(this.photoView, personProfilePath, "avatar");
            TextBindingAdapters.setText(this.jobView, creditJob);
        }
    }
}
