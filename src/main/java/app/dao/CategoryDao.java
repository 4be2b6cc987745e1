/*
 * Declares category storage: insert one Category or a list, update and delete, and LiveData lists
 * of every category, one id, or one type.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.Category;

import java.util.List;

public interface CategoryDao {

    LiveData<List<Category>> getCategoryById(int categoryId);

    void insertAll(List<Category> categories);

    void update(Category category);

    void insert(Category category);

    LiveData<List<Category>> getCategoriesByType(int type);

    LiveData<List<Category>>getAll();

    void delete(Category category);
}
