/*
 * Builds and resolves a dependency graph for one widget along an axis: a start anchor, an end
 * anchor and a size node, each tied to nodes of other widgets' runs through targets and dependents
 * lists. applyConstraints reads the owner's horizontal behaviour, margins and connections, wires
 * these links, and resolves the size directly when it is already known. resolveCenter later
 * derives size and position once both connected anchors have values, using ratio, parent
 * percentage, wrap or distance modes and a bias. getLimitedSize clamps sizes to the owner's min
 * and max for the axis.
 */
package unnamed;

public abstract class WidgetLayout implements Measurable {
    public ResolutionSpec resolution;
    public ConstraintWidget owner;
    /**
     * Copied from the owner's first dimension behaviour in applyConstraints and compared there,
     * and in resolveCenter, against 1, 3 and 4.
     */
    public int resolvedSide;
    public final ResolutionAnchor startAnchor;
    public final ResolutionAnchor endAnchor;
    public final DimensionState resolvedSize;
    public int matchMode;
    public int margin = 0;
    public boolean resolved = false;
    /**
     * Set to 4 in applyConstraints when both sides connect outside a chain.
     */
    public int strength = 1;

    public WidgetLayout(ConstraintWidget widget) {
        ResolutionAnchor left = new ResolutionAnchor(this);
        this.startAnchor = left;
        ResolutionAnchor right = new ResolutionAnchor(this);
        this.endAnchor = right;
        DimensionState dim = new DimensionState(this);
        this.resolvedSize = dim;
        this.owner = widget;
    }

    /**
     * Adds a forward edge from source to target and the reverse edge into target's dependents.
     * offset overwrites source's margin, so linking one source twice keeps only the last offset.
     */
    public static void link(ResolutionAnchor source, ResolutionAnchor target, int offset) {
        source.targets.add(target);
        source.margin = offset;
        target.dependents.add(source);
    }

    /**
     * Maps the connected anchor's type ordinal to a node on the target widget. Ordinals 1 and 3
     * use its horizontal run, 2 and 4 its vertical run, and 5 the vertical run's baseline. Any
     * other ordinal, like a missing target, gives null.
     */
    public static ResolutionAnchor resolveAnchor(ConnectionAnchor connAnchor) {
        ConnectionAnchor targetConn = connAnchor.target;
        if (targetConn == null) {
            return null;
        }
        ConstraintWidget targetWidget = targetConn.owner;
        WidgetLayout parentLayout = null;
        int side = targetConn.type.ordinal();
        
        switch (side) {
            case 1: // LEFT
                parentLayout = targetWidget.horizontalRun;
                return parentLayout.startAnchor;
            case 2: // TOP
                parentLayout = targetWidget.verticalRun;
                return parentLayout.startAnchor;
            case 3: // RIGHT
                parentLayout = targetWidget.horizontalRun;
                return parentLayout.endAnchor;
            case 4: // BOTTOM
                parentLayout = targetWidget.verticalRun;
                return parentLayout.endAnchor;
            case 5: // BASELINE
                return targetWidget.verticalRun.baseline;
            default:
                return null;
        }
    }

    /**
     * Works like resolveAnchor, but the run is chosen by axis (0 horizontal, otherwise vertical)
     * rather than by the anchor type, so ordinal 2 on axis 0 still returns the horizontal start.
     * Ordinal 5 and any other ordinal give null.
     */
    public static ResolutionAnchor resolveAnchorSide(ConnectionAnchor connAnchor, int axis) {
        ConnectionAnchor targetConn = connAnchor.target;
        if (targetConn == null) {
            return null;
        }
        ConstraintWidget targetWidget = targetConn.owner;
        WidgetLayout parentLayout = null;
        if (axis == 0) {
            parentLayout = targetWidget.horizontalRun;
        } else {
            parentLayout = targetWidget.verticalRun;
        }
        
        int side = targetConn.type.ordinal();
        switch (side) {
            case 1: // LEFT
            case 2: // TOP
                return parentLayout.startAnchor;
            case 3: // RIGHT
            case 4: // BOTTOM
                return parentLayout.endAnchor;
            default:
                return null;
        }
    }

    /**
     * Source gets two targets, target and this run's size, but only target and the given size list
     * source as a dependent. offset is stored as marginFactor with size as marginSource; callers
     * here pass 1 when linking end to start and -1 when linking start to end.
     */
    public final void linkWithDimension(ResolutionAnchor source, ResolutionAnchor target, int offset, DimensionState size) {
        source.targets.add(target);
        source.targets.add(this.resolvedSize);
        source.marginFactor = offset;
        source.marginSource = size;
        target.dependents.add(source);
        size.dependents.add(source);
    }

    /**
     * Wires the horizontal links in three stages. First it fixes the size when the behaviour
     * allows. If the size is known and the owner measured, it links anchors with fixed offsets.
     * Otherwise it sets up size dependencies for behaviour 3 and links anchors through
     * linkWithDimension. Each matching case returns, so later stages run only when earlier ones
     * did not.
     */
    public void applyConstraints() {
        ResolutionAnchor sourceStart = this.startAnchor;
        
        // A measured owner fixes the size at its current width before any behaviour is checked.
        if (this.owner.measured) {
            this.resolvedSize.resolve(this.owner.getWidth());
        }

        ResolutionAnchor sourceEnd = this.endAnchor;
        
        if (!this.resolvedSize.resolved) {
            this.resolvedSide = this.owner.dimensionBehaviors[0];
            if (this.resolvedSide != 3) {
                if (this.resolvedSide == 4) {
                    ConstraintWidget parent = this.owner.parent;
                    if (parent != null) {
                        int parentDim = parent.dimensionBehaviors[0];
                        if (parentDim == 1 || parentDim == 4) {
                            // The size is the parent width less both margins; for example, parent
                            // 300 with margins 10 and 20 gives 270.
                            int offset = (parent.getWidth() - this.owner.left.getMargin()) - this.owner.right.getMargin();
                            link(sourceStart, parent.horizontalRun.startAnchor, this.owner.left.getMargin());
                            link(sourceEnd, parent.horizontalRun.endAnchor, -this.owner.right.getMargin());
                            this.resolvedSize.resolve(offset);
                            return;
                        }
                    }
                }
                if (this.resolvedSide == 1) {
                    this.resolvedSize.resolve(this.owner.getWidth());
                }
            }
        } else if (this.resolvedSide == 4) {
            ConstraintWidget parent = this.owner.parent;
            if (parent != null) {
                int parentDim = parent.dimensionBehaviors[0];
                if (parentDim == 1 || parentDim == 4) {
                    link(sourceStart, parent.horizontalRun.startAnchor, this.owner.left.getMargin());
                    link(sourceEnd, parent.horizontalRun.endAnchor, -this.owner.right.getMargin());
                    return;
                }
            }
        }

        if (this.resolvedSize.resolved && this.owner.measured) {
            ConnectionAnchor leftAnchor = this.owner.anchors[0];
            if (leftAnchor.target != null) {
                ConnectionAnchor rightAnchor = this.owner.anchors[1];
                if (rightAnchor.target != null) {
                    // Inside a chain only the margins are recorded, and no links are made.
                    if (this.owner.isInHorizontalChain()) {
                        sourceStart.margin = this.owner.anchors[0].getMargin();
                        sourceEnd.margin = -this.owner.anchors[1].getMargin();
                        return;
                    }
                    ResolutionAnchor leftResolved = resolveAnchor(this.owner.anchors[0]);
                    if (leftResolved != null) {
                        link(sourceStart, leftResolved, this.owner.anchors[0].getMargin());
                    }
                    ResolutionAnchor rightResolved = resolveAnchor(this.owner.anchors[1]);
                    if (rightResolved != null) {
                        link(sourceEnd, rightResolved, -this.owner.anchors[1].getMargin());
                    }
                    sourceStart.delegateToRun = true;
                    sourceEnd.delegateToRun = true;
                    return;
                }
                ResolutionAnchor leftResolved = resolveAnchor(this.owner.anchors[0]);
                if (leftResolved != null) {
                    link(sourceStart, leftResolved, this.owner.anchors[0].getMargin());
                    // With only the left side connected, the end is linked to the start with the
                    // resolved size as its offset; the mirrored right-only case below uses the
                    // negated size.
                    link(sourceEnd, sourceStart, this.resolvedSize.value);
                }
                return;
            }
            ConnectionAnchor rightAnchor = this.owner.anchors[1];
            if (rightAnchor.target != null) {
                ResolutionAnchor rightResolved = resolveAnchor(this.owner.anchors[1]);
                if (rightResolved != null) {
                    link(sourceEnd, rightResolved, -this.owner.anchors[1].getMargin());
                    link(sourceStart, sourceEnd, -this.resolvedSize.value);
                }
                return;
            }
            if (!(this.owner instanceof GuideWidget)) {
                ConstraintWidget parent = this.owner.parent;
                if (parent != null) {
                    // A target on anchor 7 leaves the run unlinked here; otherwise the start is
                    // placed at the owner's x offset from the parent start.
                    ConnectionAnchor centerAnchor = this.owner.getAnchor(7);
                    if (centerAnchor.target != null) {
                        return;
                    }
                    link(sourceStart, this.owner.parent.horizontalRun.startAnchor, this.owner.getX());
                    link(sourceEnd, sourceStart, this.resolvedSize.value);
                    return;
                }
                return;
            }
            return;
        }
        // Reached when the size is still unresolved or the owner is unmeasured.
        if (this.resolvedSide == 3) {
            int dim = this.owner.matchDefaultWidth;
            switch (dim) {
                case 3:
                    // When both match defaults are 3 the two axes depend on each other. Every node
                    // of both runs gets this as updateDelegate, and the direction of the size
                    // edges depends on which chain, if any, the owner is in.
                    if (this.owner.matchDefaultHeight == 3) {
                        sourceStart.updateDelegate = this;
                        sourceEnd.updateDelegate = this;
                        WidgetLayout otherAxis = this.owner.verticalRun;
                        otherAxis.startAnchor.updateDelegate = this;
                        otherAxis.endAnchor.updateDelegate = this;
                        this.resolvedSize.updateDelegate = this;
                        if (this.owner.isInVerticalChain()) {
                            this.resolvedSize.targets.add(this.owner.verticalRun.resolvedSize);
                            this.owner.verticalRun.resolvedSize.dependents.add(this.resolvedSize);
                            this.owner.verticalRun.resolvedSize.updateDelegate = this;
                            this.resolvedSize.targets.add(this.owner.verticalRun.startAnchor);
                            this.resolvedSize.targets.add(this.owner.verticalRun.endAnchor);
                            this.owner.verticalRun.startAnchor.dependents.add(this.resolvedSize);
                            this.owner.verticalRun.endAnchor.dependents.add(this.resolvedSize);
                        } else if (this.owner.isInHorizontalChain()) {
                            this.owner.verticalRun.resolvedSize.targets.add(this.resolvedSize);
                            this.resolvedSize.dependents.add(this.owner.verticalRun.resolvedSize);
                        } else {
                            // Outside any chain only the vertical size gets a target edge, with no
                            // dependent edge added back.
                            this.owner.verticalRun.resolvedSize.targets.add(this.resolvedSize);
                        }
                    } else {
                        // Only the width default is 3: this size waits on the vertical size and
                        // anchors, and both horizontal anchors in turn wait on this size.
                        this.resolvedSize.targets.add(this.owner.verticalRun.resolvedSize);
                        this.owner.verticalRun.resolvedSize.dependents.add(this.resolvedSize);
                        this.owner.verticalRun.startAnchor.dependents.add(this.resolvedSize);
                        this.owner.verticalRun.endAnchor.dependents.add(this.resolvedSize);
                        this.resolvedSize.delegateToRun = true;
                        this.resolvedSize.dependents.add(sourceStart);
                        this.resolvedSize.dependents.add(sourceEnd);
                        sourceStart.targets.add(this.resolvedSize);
                        sourceEnd.targets.add(this.resolvedSize);
                    }
                    break;
                case 2:
                    // Default 2 ties the size to the parent's horizontal size; with no parent
                    // nothing is linked.
                    if (this.owner.parent != null) {
                        this.resolvedSize.targets.add(this.owner.parent.horizontalRun.resolvedSize);
                        DimensionState parentDim = this.owner.parent.horizontalRun.resolvedSize;
                        parentDim.dependents.add(this.resolvedSize);
                        this.resolvedSize.delegateToRun = true;
                        this.resolvedSize.dependents.add(sourceStart);
                        this.resolvedSize.dependents.add(sourceEnd);
                    }
                    break;
            }
        }

        ConnectionAnchor leftAnchor = this.owner.anchors[0];
        if (leftAnchor.target != null) {
            ConnectionAnchor rightAnchor = this.owner.anchors[1];
            if (rightAnchor.target != null) {
                if (this.owner.isInHorizontalChain()) {
                    sourceStart.margin = this.owner.anchors[0].getMargin();
                    sourceEnd.margin = -this.owner.anchors[1].getMargin();
                    return;
                }
                ResolutionAnchor leftResolved = resolveAnchor(this.owner.anchors[0]);
                ResolutionAnchor rightResolved = resolveAnchor(this.owner.anchors[1]);
                if (leftResolved != null) {
                    // With both sides connected outside a chain, the run registers itself with
                    // each target anchor instead of linking.
                    leftResolved.addDependency(this);
                }
                if (rightResolved != null) {
                    rightResolved.addDependency(this);
                }
                this.strength = 4;
                return;
            }
            ResolutionAnchor leftResolved = resolveAnchor(this.owner.anchors[0]);
            if (leftResolved != null) {
                link(sourceStart, leftResolved, this.owner.anchors[0].getMargin());
                linkWithDimension(sourceEnd, sourceStart, 1, this.resolvedSize);
            }
            return;
        }
        ConnectionAnchor rightAnchor = this.owner.anchors[1];
        if (rightAnchor.target != null) {
            ResolutionAnchor rightResolved = resolveAnchor(this.owner.anchors[1]);
            if (rightResolved == null) {
                return;
            }
            link(sourceEnd, rightResolved, -this.owner.anchors[1].getMargin());
            linkWithDimension(sourceStart, sourceEnd, -1, this.resolvedSize);
            return;
        }
        // With neither side connected, a non-guide with a parent starts at its x offset from the
        // parent start, and the end follows through the size node.
        if (!(this.owner instanceof GuideWidget) && this.owner.parent != null) {
            link(sourceStart, this.owner.parent.horizontalRun.startAnchor, this.owner.getX());
            linkWithDimension(sourceEnd, sourceStart, 1, this.resolvedSize);
        }
    }

    /**
     * The owner must be an ActionWidget or the cast throws ClassCastException. Orientation 1
     * writes the start value to positionX; anything else writes it to positionY.
     */
    public void applyDimension() {
        int axis = ((ActionWidget)this.owner).orientation;
        
        if (axis == 1) {
            this.owner.positionX = this.startAnchor.value;
        } else {
            this.owner.positionY = this.startAnchor.value;
        }
    }

    public void resetResolution() {
        // Only the start anchor is cleared; the end anchor and the size node keep their state.
        this.startAnchor.clear();
    }

    /**
     * Raises size to the minimum, then lowers it to the maximum when that is positive, so the
     * maximum wins if it is below the minimum. For example, size 50 with min 80 and max 60 gives
     * 60, and max 0 means no upper bound. Axis 0 uses width limits; any other axis uses height
     * limits.
     */
    public final int getLimitedSize(int size, int axis) {
        int result = size;
        
        switch (axis) {
            case 0: // Horizontal
                int maxW = this.owner.matchMaxWidth;
                int minW = Math.max(this.owner.matchMinWidth, result);
                if (maxW > 0) {
                    minW = Math.min(maxW, minW);
                }
                if (minW != result) {
                    result = minW;
                }
                break;
            default: // Vertical
                int maxH = this.owner.matchMaxHeight;
                int minH = Math.max(this.owner.matchMinHeight, result);
                if (maxH > 0) {
                    minH = Math.min(maxH, minH);
                }
                if (minH != result) {
                    result = minH;
                }
                break;
        }
        return result;
    }

    public long getResolvedValue() {
        return resolvedSize.resolved ? (long) resolvedSize.value : 0L;
    }

    public boolean isComplete() {
        return false;
    }

    /**
     * Both anchors must have targets that resolveAnchor maps to a node, since the results are
     * dereferenced without a null check. Nothing changes until both target nodes are resolved.
     */
    public final void resolveCenter(ConnectionAnchor leftAnchor, ConnectionAnchor rightAnchor, int axis) {
        ResolutionAnchor leftResolved = resolveAnchor(leftAnchor);
        ResolutionAnchor rightResolved = resolveAnchor(rightAnchor);
        
        if (!leftResolved.resolved || !rightResolved.resolved) {
            return;
        }
        
        // Margins move the inner edges inward: targets at 0 and 200 with margins 10 and 10 give
        // leftPos 10, rightPos 190 and distance 180.
        int leftPos = leftResolved.value + leftAnchor.getMargin();
        int rightPos = rightResolved.value - rightAnchor.getMargin();
        int distance = rightPos - leftPos;
        
        if (!this.resolvedSize.resolved && this.resolvedSide == 3) {
            switch (this.matchMode) {
                case 3: // Ratio
                    WidgetLayout horizontal = this.owner.horizontalRun;
                    WidgetLayout vertical = this.owner.verticalRun;
                    // The ratio is skipped when both axes are ratio-driven, because neither size
                    // can then be derived from the other.
                    if (horizontal.resolvedSide != 3 || horizontal.matchMode != 3
                            || vertical.resolvedSide != 3 || vertical.matchMode != 3) {
                        WidgetLayout source = (axis == 0) ? this.owner.verticalRun : this.owner.horizontalRun;
                        if (source.resolvedSize.resolved) {
                            float ratio = this.owner.dimensionRatio;
                            float value = source.resolvedSize.value;
                            // Axis 1 divides the other axis's size by the ratio and axis 0
                            // multiplies it, rounding half up: 200 with ratio 2 gives 100 on axis
                            // 1 and 400 on axis 0.
                            int result = (axis == 1) ? (int)((value / ratio) + 0.5f) : (int)((value * ratio) + 0.5f);
                            this.resolvedSize.resolve(result);
                        }
                    }
                    break;
                case 2: // Parent percentage
                    ConstraintWidget parent = this.owner.parent;
                    if (parent != null) {
                        DimensionState parentDim = (axis == 0) ? parent.horizontalRun.resolvedSize : parent.verticalRun.resolvedSize;
                        if (parentDim.resolved) {
                            float percent = (axis == 0) ? this.owner.percentWidth : this.owner.percentHeight;
                            // For example, 0.5 of a resolved parent size of 300 gives 150, which
                            // getLimitedSize then clamps.
                            int limited = getLimitedSize((int)((percent * (float)parentDim.value) + 0.5f), axis);
                            this.resolvedSize.resolve(limited);
                        }
                    }
                    break;
                case 1: // Wrap size, limited to the available distance
                    int otherDim = getLimitedSize(this.resolvedSize.wrapValue, axis);
                    // The clamped wrap size is capped at the space between the anchors.
                    this.resolvedSize.resolve(Math.min(otherDim, distance));
                    break;
                case 0: // Distance
                    int dist = getLimitedSize(distance, axis);
                    this.resolvedSize.resolve(dist);
                    break;
            }
        }
        
        if (this.resolvedSize.resolved) {
            if (this.resolvedSize.value == distance) {
                this.startAnchor.resolve(leftPos);
                this.endAnchor.resolve(rightPos);
            } else {
                float bias = (axis == 0) ? this.owner.horizontalBias : this.owner.verticalBias;
                // When both sides target the same node, the margins are dropped and the widget is
                // centred.
                if (leftResolved == rightResolved) {
                    leftPos = leftResolved.value;
                    rightPos = rightResolved.value;
                    bias = 0.5f;
                }
                // Adding 0.5 before the int cast rounds non-negative results to the nearest
                // integer: leftPos 0, rightPos 200, size 100 and bias 0.3 give 30.5, so the start
                // is 30 and the end 130.
                int pos = (int)((leftPos + 0.5f) + ((rightPos - leftPos - this.resolvedSize.value) * bias));
                this.startAnchor.resolve(pos);
                this.endAnchor.resolve(this.startAnchor.value + this.resolvedSize.value);
            }
        }
    }
}
