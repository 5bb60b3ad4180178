/*
 * Holds the paging details of a list reply: the total row count, the page count and the current
 * page. The getters fill in defaults for values never set. getResourceClass describes the type to
 * the generic resource layer: a factory for empty instances, plus a map from lowercase attribute
 * names to typed accessors. The accessors write the fields directly and read them through the
 * getters.
 */
package cn.telvebex.sdk.response;

import cn.telvebex.sdk.attribute.IntegerAttribute;
import cn.telvebex.sdk.attribute.LongAttribute;
import cn.telvebex.sdk.resource.Resource;
import cn.telvebex.sdk.resource.ResourceClass;

public class ListResponse extends Response {

    /**
     * All three fields stay null until a setter or an attribute accessor assigns them, which lets
     * the getters tell "never set" apart from a real value.
     */
    private Long totalRows;
    private Integer pageCount;
    private Integer currentPage;

    public void setTotalRows(Long totalRows) {
        this.totalRows = totalRows;
    }

    /**
     * An unset total reads as 0, so callers and the "totalrows" accessor never see null.
     */
    public Long getTotalRows() {
        return totalRows == null ? 0 : totalRows;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * An unset page count reads as 1, so an empty or unpaged reply still counts as one page.
     */
    public Integer getPageCount() {
        return pageCount == null ? 1 : pageCount;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getCurrentPage() {
        return currentPage == null ? 1 : currentPage;
    }

    /**
     * A fresh descriptor is built on each call, so changes to its attribute map do not carry over
     * to the next call.
     */
    public static ResourceClass getResourceClass() {
        ResourceClass resourceClass = new ResourceClass(ListResponse.class, "listresponse") {

            @Override
            public Resource factory() {
                return new ListResponse();
            }

        };
        // The setter boxes the primitive into the field. The getter reads through getTotalRows, so
        // an unset total comes back as 0 rather than failing on unboxing.
        resourceClass.getAttributes().put("totalrows", new LongAttribute() {

            @Override
            public void set(Resource resource, long value) {
                ((ListResponse) resource).totalRows = value;
            }

            @Override
            public long get(Resource resource) {
                return ((ListResponse) resource).getTotalRows();
            }

        });
        resourceClass.getAttributes().put("pagecount", new IntegerAttribute() {

            @Override
            public void set(Resource resource, int value) {
                ((ListResponse) resource).pageCount = value;
            }

            @Override
            public int get(Resource resource) {
                return ((ListResponse) resource).getPageCount();
            }

        });
        // Read through getCurrentPage, like pagecount, so an unset page reads as 1.
        resourceClass.getAttributes().put("currentpage", new IntegerAttribute() {

            @Override
            public void set(Resource resource, int value) {
                ((ListResponse) resource).currentPage = value;
            }

            @Override
            public int get(Resource resource) {
                return ((ListResponse) resource).getCurrentPage();
            }

        });
        return resourceClass;
    }

}
