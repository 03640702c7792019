/*
 * Upgrades the stored Realm schema and data one version step at a time, from the version the
 * database was saved at. Each step is an if-block keyed on a local counter, and the first four
 * raise that counter so a single call runs every later step in order. The first step adds project,
 * lifecycle and cart classes, moves favourited parts into one favourites project and renames
 * product favourite fields to bookmark fields. Later steps add attribute groups, reset recent
 * searches under a new primary key, link them to a scope, and add price fields to parts.
 */
package com.cyritro.mouserApplication.data.model

import android.app.Application
import com.cyritro.mouserApplication.R
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmMigration
import io.realm.RealmSchema
import timber.log.Timber

class Migration(val context: Application) : RealmMigration {

    /**
     * Realm calls this with the stored version. Because the blocks are plain sequential ifs rather
     * than else-ifs, a database at version 0 passes through every block below.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {

        val booleanType = Boolean::class.java
        val intType = Int::class.java
        val longType = Long::class.java
        val stringType = String::class.java

        val schema = realm.schema

        // Mutable copy of oldVersion; each block's increment lets the next block match in the same
        // call, e.g. oldVersion 2 runs the steps for 2, 3 and 4.
        var version = oldVersion

        if (oldVersion.toInt() == 0) {
            Timber.d("Begin Migration")

            // ProjectPart must exist before Project, because Project's parts list looks it up with
            // schema.get.
            val projectPartSchema = schema.create("ProjectPart")
                .addField("id", stringType)

            projectPartSchema
                .addField("quantity", intType)
                .addRealmObjectField("part", schema.get("Part"))

            Timber.d("Create Project Part Model")

            schema.create("Project")
                .addField("id", longType)
                .addField("title", stringType)
                .addField("lastUpdated", longType)
                .addRealmListField("parts", schema.get("ProjectPart"))

            // Lifecycle's attributes list points at Lifecycle itself, and the class must exist
            // before Part gains its lifeCycle link.
            schema.create("Lifecycle")
                .addField("key", stringType)
                .addField("value", stringType)
                .addRealmListField("attributes", schema.get("Lifecycle"))

            // Both vars live outside the transform lambda so they persist across parts: one
            // favourites project is created lazily on the first favourited part, and none at all
            // if no part is favourited.
            var isProjectCreated = false
            var favouritesProject: DynamicRealmObject? = null

            if (schema.contains("Part")) {
                // The non-null assertion holds because of the contains check just above.
                schema.get("Part")!!
                    .addRealmObjectField("lifeCycle", schema.get("Lifecycle"))
                    .removePrimaryKey()
                    .transform { part ->
                        if (part.getBoolean("isFavourited")) {
                            if (!isProjectCreated) {
                                favouritesProject = realm.createObject("Project")
                                favouritesProject?.set("id", System.currentTimeMillis().toInt())
                                favouritesProject?.set(
                                    "title",
                                    context.getString(R.string.project_favourites_title)
                                )
                                favouritesProject?.set("lastUpdated", System.currentTimeMillis())
                                isProjectCreated = true
                            }

                            val projectPart = realm.createObject("ProjectPart")

                            // The id joins the current millisecond time with the part number, e.g.
                            // time 1000 and part "X1" give "1000X1".
                            projectPart.set(
                                "id",
                                "" + System.currentTimeMillis() + part.getString("partNumber")
                            )
                            projectPart.set("part", part)
                            projectPart.set("quantity", 1)

                            // Links the new ProjectPart to the single shared favourites project.
                            favouritesProject?.getList("parts")?.add(projectPart)
                        }
                    }
            }

            // Order matters: the new fields are added first so transform can copy into them, and
            // the old fields are removed only after the copy.
            if (schema.contains("Product")) {
                schema.get("Product")!!
                    .addField("isBookmarked", booleanType)
                    .addField("timeBookmarked", longType)
                    .transform { product ->
                        product.set("isBookmarked", product.getBoolean("isFavourited"))
                        product.set("timeBookmarked", product.getLong("timeFavourited"))
                    }
                    .removeField("isFavourited")
                    .removeField("timeFavourited")
            }

            Timber.d("Create Cart Model")

            // CartItem is created before Cart because Cart's items list looks it up by name.
            schema.create("CartItem")
                .addField("mouserPartNumber", stringType)
                .addField("manufacturer", stringType)
                .addField("manufacturerPartNumber", stringType)
                .addField("description", stringType)
                .addField("productImage", stringType)
                .addField("unitPrice", stringType)
                .addField("extendedPrice", stringType)
                .addField("quantity", intType)
                .addField("mouseReelRequest", intType)
                .addField("quoteLineId", intType)
                .addField("customerPartNumber", stringType)
                .addField("hasError", booleanType)
                .addField("formattedUnitPrice", stringType)

            schema.create("Cart")
                .addField("guid", stringType)
                .addField("totalItemCount", intType)
                .addField("itemCount", intType)
                .addRealmListField("items", schema.get("CartItem"))
                .addField("total", stringType)
                .addField("hasError", booleanType)
                .addField("message", stringType)

            version++
        }

        if (version.toInt() == 1) {
            addAttributeGroupSchema(schema)
            version++
        }

        if (version.toInt() == 2) {

            // All existing RecentSearch rows are deleted first so no old row is left holding a
            // value in the new primary-key field.
            realm.delete("RecentSearch")

            // If the schema has no RecentSearch class, this step changes nothing but still
            // advances the version.
            schema.get("RecentSearch")?.let { recent ->
                recent
                    .removeField("searchSessionId")
                    .removeField("searchTerm")
                    .removeField("query")
                    .removeField("formattedQuery")
                    .removeField("scope")
                    .addField("recentSearchId", stringType)
                    .addPrimaryKey("recentSearchId")
            }

            version++
        }

        if (version.toInt() == 3) {
            // Re-adds scope as a link to Scope, replacing the field removed in the previous step.
            schema.get("RecentSearch")?.let { recent ->
                recent.addRealmObjectField("scope", schema.get("Scope"))
            }

            version++
        }

        if (version.toInt() == 4) {
            // Adds a plain price string and a link to PriceLevels; nothing happens if Part is
            // absent.
            schema.get("Part")?.let { part ->
                part.addField("unitPrice", stringType)
                part.addRealmObjectField("singleUnitPrice", schema.get("PriceLevels"))
            }
        }
    }

    /**
     * GroupResult is created before AttributeGroup, whose results list links to it. Attribute then
     * gains links to both and a visible flag, but only if the Attribute class exists.
     */
    private fun addAttributeGroupSchema(schema: RealmSchema) {
        val booleanType = Boolean::class.java
        val stringType = String::class.java

        schema.create("GroupResult")
            .addField("englishResult", stringType)
            .addField("translateResult", stringType)
            .addField("Ids", stringType)
            .addField("name", stringType)

        schema.create("AttributeGroup")
            .addField("name", stringType)
            .addField("englishName", stringType)
            .addField("sectionType", stringType)
            .addRealmListField("results", schema.get("GroupResult"))

        schema.get("Attribute")?.let { att ->
            att
                .addRealmObjectField("fromGroupResult", schema.get("GroupResult"))
                .addRealmObjectField("fromAttributeGroup", schema.get("AttributeGroup"))
                .addField("visible", booleanType)
        }
    }
}
